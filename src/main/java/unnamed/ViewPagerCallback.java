package unnamed;

import com.tortemex.news2.usercenter.view.UserCenterViewPager;

/**
 * Tells the pager whether this page counts as at the top: true when scrolled to the top, false otherwise.
 */
public final class ViewPagerCallback implements ScrollTopListener {
    final UserCenterViewPager pager;

    public ViewPagerCallback(UserCenterViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onScrollTop() {
        UserCenterViewPager.setTextTop(this.pager, true);
    }

    @Override
    public final void onScrollAway() {
        UserCenterViewPager.setTextTop(this.pager, false);
    }
}

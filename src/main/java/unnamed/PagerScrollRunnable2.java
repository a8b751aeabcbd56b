/*
 * Re-pads the pager's children at the scroll state's minOffset, ignoring the current scrollOffset.
 */
package unnamed;

import com.tortemex.news2.usercenter.view.UserCenterViewPager;

public final class PagerScrollRunnable2 implements Runnable {
    final UserCenterViewPager pager;

    public PagerScrollRunnable2(UserCenterViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        UserCenterViewPager.applyChildrenPadding(this.pager, UserCenterViewPager.getScrollState(this.pager).minOffset);
    }
}

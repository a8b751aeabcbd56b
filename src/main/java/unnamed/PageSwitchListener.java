/*
 * Keeps the activity in step when the pager moves to a new page. It stores the index, focuses the
 * matching menu item, tells the adapter the current page, shows a toast for the page's statistic
 * and records that statistic as current. It then stamps the switch time and clears
 * isChannelListUpdated.
 */
package unnamed;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

public final class PageSwitchListener implements PageChangeListener {

   final NewsMasterFragmentActivity activity;

   public PageSwitchListener(NewsMasterFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageChanged(int pageIndex) {
      NewsMasterFragmentActivity.setCurrentIndex(this.activity, pageIndex);
      this.activity.channelMenu.focusItem(pageIndex);
      ((ChannelPagerAdapter) NewsMasterFragmentActivity.viewPager.getAdapter()).setCurrentPage(pageIndex);
      // pageIndex indexes orderChannels directly, so it must be in range.
      this.activity.showToastDelayed(ApiUrls.orderChannels.get(pageIndex).getStatistic());
      NewsMasterFragmentActivity.setCurrentStatistic(ApiUrls.orderChannels.get(pageIndex).getStatistic());
      NewsMasterFragmentActivity.setLastPageTime(this.activity, System.currentTimeMillis());
      // SpecialChannelFragment sets this flag back to true when it sends its page statistic.
      NewsMasterFragmentActivity.isChannelListUpdated = false;
   }
}

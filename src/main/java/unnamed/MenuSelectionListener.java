/*
 * Responds when the sliding menu settles on a view. Index 1 turns sliding on and any other index
 * turns it off. It then sends a page statistic whose direction depends on that state. It either
 * dismisses the dropdown tip or hides the main fragment's loading dialog.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.SlidingMenu;

final class MenuSelectionListener implements OnScrolledListener {

   final SlidingMenuProvider callback;

   MenuSelectionListener(SlidingMenuProvider menuCallback1) {
      this.callback = menuCallback1;
   }

   /**
    * Builds a PageStatistic with id s, ref s1 and the given type, then runs it at once.
    */
   private static void sendPageStatistic(String s, String s1, StatisticUtil.StatisticPageType statisticpagetype) {
      (new PageStatistic.Builder()).addID(s)
                                   .addRef(s1)
                                   .addType(statisticpagetype)
                                   .builder()
                                   .runStatistics();
   }

   @Override
   public final void onViewSelected(int k) {
      if (AppLogger.devMode) {
         AppLogger.logError(this, "OnScrolledListener#onViewSelected=" + k);
      }
      boolean flag;
      String s;
      // Example: k = 1 enables sliding, while k = 0 or 2 disables it. The flag is a static shared
      // with SlidingMenu.
      if (k == 1) {
         flag = true;
      } else {
         flag = false;
      }
      SlidingMenu.slidingEnabled = flag;
      // When no current statistic is set, the first ordered channel's statistic is used, so
      // orderChannels must then hold at least one entry or get(0) throws.
      if (TextUtils.isEmpty(NewsMasterFragmentActivity.getCurrentStatistic())) {
         s = ApiUrls.orderChannels.get(0).getStatistic();
      } else {
         s = NewsMasterFragmentActivity.getCurrentStatistic();
      }
      // With sliding off, the page is recorded with id yz, ref the channel and type set. With
      // sliding on it is the reverse: id the channel, ref yz, type ch.
      if (!SlidingMenu.slidingEnabled) {
         sendPageStatistic(StatisticUtil.StatisticPageType.yz.toString(), s, StatisticUtil.StatisticPageType.set);
         NewsMasterFragmentActivity.dismissDropdownTip(this.callback.activity);
      } else {
         sendPageStatistic(s, StatisticUtil.StatisticPageType.yz.toString(), StatisticUtil.StatisticPageType.ch);
         // The fragment tagged main_fragment must be a MainFragment or the cast throws. A missing
         // fragment is skipped.
         MainFragment mainFragment = (MainFragment) this.callback.activity.getSupportFragmentManager()
                                                            .findFragmentByTag("main_fragment");
         if (mainFragment != null) {
            mainFragment.dismissLoadingDialog();
         }
      }
      // noOp is called when first_in_usercenter is false or not stored.
      if (!PreferenceUtil.getBoolean(NewsMasterFragmentActivity.getActivityForPhoto(this.callback.activity), "first_in_usercenter", false)) {
         NewsMasterFragmentActivity.noOp();
      }
   }
}

/*
 * Runnable that moves the shared viewPager to the activity's stored current index and focuses the
 * same item in the channel menu, so pager and menu agree.
 */
package unnamed;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

public final class SelectCurrentIndexTask implements Runnable {

   final NewsMasterFragmentActivity activity;

   public SelectCurrentIndexTask(NewsMasterFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      NewsMasterFragmentActivity.viewPager.setCurrentItem(NewsMasterFragmentActivity.getCurrentIndex(this.activity));
      this.activity.channelMenu.focusItem(NewsMasterFragmentActivity.getCurrentIndex(this.activity));
   }
}

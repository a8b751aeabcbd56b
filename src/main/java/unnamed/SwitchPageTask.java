/*
 * Runnable that smoothly scrolls the shared viewPager to the page index given at construction. It
 * does nothing if the pager is null.
 */
package unnamed;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

public final class SwitchPageTask implements Runnable {

   final NewsMasterFragmentActivity activity;

   final int                        pageIndex;

   public SwitchPageTask(NewsMasterFragmentActivity activity, int k) {
      this.activity = activity;
      this.pageIndex = k;
   }

   @Override
   public final void run() {
      if (null != NewsMasterFragmentActivity.viewPager) {
         NewsMasterFragmentActivity.viewPager.setCurrentItem(this.pageIndex, true);
      }
   }
}

/*
 * Runnable that dismisses the activity's dropdown tip when run, so the dismissal can be posted to
 * a handler or delayed.
 */
package unnamed;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

public final class DismissDropdownTask implements Runnable {

   final NewsMasterFragmentActivity activity;

   public DismissDropdownTask(NewsMasterFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      NewsMasterFragmentActivity.dismissDropdownTip(this.activity);
   }
}

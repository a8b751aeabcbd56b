/*
 * Click handler that makes the float container visible. It then posts a CloseMenuTask to the
 * activity's handler, so the menu close runs later on that handler rather than inside this click.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

public final class FloatContainerClickListener implements View.OnClickListener {

   final NewsMasterFragmentActivity activity;

   public FloatContainerClickListener(NewsMasterFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      NewsMasterFragmentActivity.getFloatContainer(this.activity)
                                .setVisibility(View.VISIBLE);
      // CloseMenuTask reads this listener's activity field, so it is given the listener itself.
      NewsMasterFragmentActivity.getHandler(this.activity)
                                .post(new CloseMenuTask(this));
   }
}

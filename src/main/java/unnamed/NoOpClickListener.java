/*
 * Dialog button handler whose onClick does nothing, for a button that needs no action of its own;
 * the activity it keeps is not read here.
 */
package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

   final NewsMasterFragmentActivity activity;

   public NoOpClickListener(NewsMasterFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      ;
   }
}

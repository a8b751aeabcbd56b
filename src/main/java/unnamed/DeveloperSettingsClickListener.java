/*
 * Dialog button handler that opens the activity's developer settings through
 * NewsMasterFragmentActivity.openDeveloperSettings, whatever button index it receives.
 */
package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

public final class DeveloperSettingsClickListener implements DialogInterface.OnClickListener {

   final NewsMasterFragmentActivity activity;

   public DeveloperSettingsClickListener(NewsMasterFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      NewsMasterFragmentActivity.openDeveloperSettings(this.activity);
   }
}

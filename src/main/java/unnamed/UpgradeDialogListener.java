/*
 * Upgrade-check callback that calls TaskOwner.onUpgradeConfirmed with the stored owner and
 * activity only when needUpgrade is true. A false result does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

final class UpgradeDialogListener implements UpgradeCallback {
    final TaskOwner owner;
    final Activity activity;

    UpgradeDialogListener(final TaskOwner owner, final Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onUpgradeChecked(final boolean needUpgrade, final Context context) {
        if (needUpgrade) {
            TaskOwner.onUpgradeConfirmed(owner, activity);
        }
    }
}

/*
 * Dismisses the share options dialog that ExtendedShareHelper builds when its cancel option is
 * tapped. It sends no action code to any callback.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class CancelOptionClickListener implements View.OnClickListener {
    final ExtendedShareHelper owner;
    final Dialog dialog;

    CancelOptionClickListener(ExtendedShareHelper owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

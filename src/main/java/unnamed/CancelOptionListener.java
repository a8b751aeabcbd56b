/*
 * Cancel button handler for the avatar sheet. It only dismisses the dialog and reports nothing to
 * any callback.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class CancelOptionListener implements View.OnClickListener {
    final AvatarPicker owner;
    final Dialog dialog;

    CancelOptionListener(AvatarPicker owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

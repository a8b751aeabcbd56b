/*
 * Delete button handler for the avatar sheet, visible only when isModify is true. It reports
 * option index 2 to the ShareActionCallback, then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DeleteOptionListener implements View.OnClickListener {
    final AvatarPicker owner;
    final ShareActionCallback callback;
    final Dialog dialog;

    DeleteOptionListener(AvatarPicker owner, ShareActionCallback callback, Dialog dialog) {
        this.owner = owner;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        callback.onAction(2);
        dialog.dismiss();
    }
}

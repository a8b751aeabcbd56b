/*
 * Camera button handler for the sheet built in AvatarPicker.createDialog. It reports option index
 * 0 to the shared ShareActionCallback and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class CameraOptionListener implements View.OnClickListener {
    final AvatarPicker owner;
    final ShareActionCallback callback;
    final Dialog dialog;

    CameraOptionListener(AvatarPicker owner, ShareActionCallback callback, Dialog dialog) {
        this.owner = owner;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        callback.onAction(0);
        dialog.dismiss();
    }
}

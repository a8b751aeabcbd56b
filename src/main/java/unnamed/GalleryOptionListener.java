/*
 * Gallery button handler for the sheet built in AvatarPicker.createDialog. It reports option index
 * 1 to the shared ShareActionCallback and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class GalleryOptionListener implements View.OnClickListener {
    final AvatarPicker owner;
    final ShareActionCallback callback;
    final Dialog dialog;

    GalleryOptionListener(AvatarPicker owner, ShareActionCallback callback, Dialog dialog) {
        this.owner = owner;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        callback.onAction(1);
        dialog.dismiss();
    }
}

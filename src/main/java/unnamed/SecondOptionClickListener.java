/*
 * Sends action code 9 to the callback, which ShareActionListener maps to
 * shareWithErrorHandling(false), then dismisses the dialog. ExtendedShareHelper attaches it to the
 * SMS option.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class SecondOptionClickListener implements View.OnClickListener {
    final ExtendedShareHelper owner;
    final ShareActionCallback callback;
    final Dialog dialog;

    SecondOptionClickListener(ExtendedShareHelper owner, ShareActionCallback callback, Dialog dialog) {
        this.owner = owner;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        callback.onAction(9);
        dialog.dismiss();
    }
}

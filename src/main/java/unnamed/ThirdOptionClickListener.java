/*
 * Sends action code 10 to the callback, which ShareActionListener maps to
 * shareWithErrorHandling(true), then dismisses the dialog. ExtendedShareHelper attaches it to the
 * more option.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class ThirdOptionClickListener implements View.OnClickListener {
    final ExtendedShareHelper owner;
    final ShareActionCallback callback;
    final Dialog dialog;

    ThirdOptionClickListener(ExtendedShareHelper owner, ShareActionCallback callback, Dialog dialog) {
        this.owner = owner;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        callback.onAction(10);
        dialog.dismiss();
    }
}

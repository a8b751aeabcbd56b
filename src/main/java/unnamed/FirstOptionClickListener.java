/*
 * Sends action code 0 to the callback, which ShareActionListener maps to the Weibo share, then
 * dismisses the dialog. ExtendedShareHelper attaches it to the Weibo option.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class FirstOptionClickListener implements View.OnClickListener {
    final ExtendedShareHelper owner;
    final ShareActionCallback callback;
    final Dialog dialog;

    FirstOptionClickListener(ExtendedShareHelper owner, ShareActionCallback callback, Dialog dialog) {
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

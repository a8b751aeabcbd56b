/*
 * Handles a share-menu click by passing action code 6 to the callback and then dismissing the
 * dialog. The callback runs while the dialog still shows.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class ShareMenuItem6Listener implements View.OnClickListener {
    final ExtendedShareHelper host;
    final ShareActionCallback callback;
    final Dialog dialog;

    ShareMenuItem6Listener(ExtendedShareHelper host, ShareActionCallback callback, Dialog dialog) {
        this.host = host;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        callback.onAction(6);
        dialog.dismiss();
    }
}

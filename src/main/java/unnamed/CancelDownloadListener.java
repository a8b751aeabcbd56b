/*
 * Dismisses the dialog it belongs to; DownloadProgressHandler sets it as the cancel button of its
 * non-WiFi download warning.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
    final DownloadProgressHandler owner;

    CancelDownloadListener(DownloadProgressHandler handler) {
        owner = handler;
    }

    public final void onClick(DialogInterface dialoginterface, int j) {
        dialoginterface.dismiss();
    }
}

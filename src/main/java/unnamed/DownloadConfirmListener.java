/*
 * Dialog button handler that starts the owner's download with the item's app URL and title,
 * whichever button fired it.
 */
package unnamed;

import android.content.DialogInterface;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final AppDownloadClickListener owner;

    DownloadConfirmListener(AppDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.startDownload(owner.item.getAppDownloadUrl(), owner.item.getTitle());
    }
}

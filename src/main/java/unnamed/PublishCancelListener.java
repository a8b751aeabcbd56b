/*
 * Dismisses the publish progress dialog when the user cancels it.
 */
package unnamed;

import android.content.DialogInterface;

final class PublishCancelListener implements DialogInterface.OnCancelListener {

    final PlotTopicPublishCallback callback;

    PublishCancelListener(PlotTopicPublishCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

}

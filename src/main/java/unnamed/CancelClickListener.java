/*
 * Dialog button handler that keeps the RetryDialogTask that built it and takes no action when
 * clicked.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final RetryDialogTask task;

    CancelClickListener(RetryDialogTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

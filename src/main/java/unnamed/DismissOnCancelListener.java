package unnamed;

import android.content.DialogInterface;

/**
 * Cancel handler that holds a CommentPostCallback; every cancel ends in an explicit dismiss of the
 * same dialog.
 */
final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    final CommentPostCallback owner;

    /**
     * This method will be invoked when the dialog is canceled.
     *
     * @param dialog The dialog that was canceled will be passed into the
     *               method.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

    DismissOnCancelListener(CommentPostCallback owner) {
        this.owner = owner;
    }
}

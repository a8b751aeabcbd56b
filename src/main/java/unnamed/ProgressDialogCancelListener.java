/*
 * Closes the comment-posting progress dialog when the user cancels it; the owning callback is not
 * called from here.
 */
package unnamed;

import android.content.DialogInterface;

final class ProgressDialogCancelListener implements DialogInterface.OnCancelListener {
    final CommentSubmitCallback owner;

    ProgressDialogCancelListener(CommentSubmitCallback commentSubmitCallback) {
        this.owner = commentSubmitCallback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}

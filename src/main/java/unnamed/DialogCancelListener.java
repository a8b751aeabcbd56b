/*
 * Cancel handler for the comment-publish progress dialog; it dismisses the dialog when the dialog
 * is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final   CommentPublishCallback owner;

    DialogCancelListener(CommentPublishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dia) {
        dia.dismiss();
    }

}

/*
 * Dismisses the comment-posting progress dialog when the dialog is cancelled.
 * TopicCommentListener.onStart creates that dialog with a new instance of this listener.
 */
package unnamed;

import android.content.DialogInterface;

final class TopicProgressCancelListener implements DialogInterface.OnCancelListener {
	final TopicCommentListener callback;
	TopicProgressCancelListener(TopicCommentListener callback){this.callback = callback ;}
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}

}

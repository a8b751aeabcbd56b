/*
 * Dismisses a dialog when it is cancelled; the stored activity reference is kept but not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.activity.CommentsActivity;

public final class CommentsDialogCancelListener implements DialogInterface.OnCancelListener {
	public CommentsDialogCancelListener(CommentsActivity paramCommentsActivity) {
		this.activity = paramCommentsActivity;
	}

	public final void onCancel(DialogInterface paramDialogInterface) {
		paramDialogInterface.dismiss();
	}

	final CommentsActivity activity;
}

/*
 * Reply action in a comment popup: notifies the activity, switches it into reply mode, closes the
 * popup and then starts a reply to the chosen comment.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.bean.Comment;

public final class CommentReplyClickListener2 implements View.OnClickListener {
	public CommentReplyClickListener2(CommentsActivity paramCommentsActivity,
			PopupWindow paramPopupWindow, Comment paramComment) {
		this.activity = paramCommentsActivity;
		this.popup = paramPopupWindow;
		this.comment = paramComment;
	}

	public final void onClick(View paramView) {
		CommentsActivity.onPopupAction(this.activity);
		this.activity.setReplyMode(true);
		this.popup.dismiss();
		// Any exception from replyComment is swallowed, so a failed reply leaves reply mode on
		// with the popup already closed.
		try {
			CommentsActivity.replyComment(this.activity, this.comment);
			return;
		} catch (Exception localException) {
		}
	}

	final Comment comment;
	final CommentsActivity activity;
	final PopupWindow popup;
}

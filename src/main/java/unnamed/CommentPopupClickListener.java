/*
 * Upvote action in a comment popup: the click closes the popup and then passes the comment and the
 * row view to the activity's upvoteComment.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.bean.Comment;

public final class CommentPopupClickListener implements View.OnClickListener {
	public final void onClick(View paramView) {
		// Dismissing first closes the popup even if upvoteComment throws.
		this.popup.dismiss();
		this.activity.upvoteComment(this.comment, this.view);
	}

	public CommentPopupClickListener(CommentsActivity paramCommentsActivity,
			PopupWindow paramPopupWindow, Comment paramComment,
			View paramView) {
		this.activity = paramCommentsActivity;
		this.popup = paramPopupWindow;
		this.comment = paramComment;
		this.view = paramView;
	}

	final Comment comment;
	final CommentsActivity activity;
	final View view;
	final PopupWindow popup;
}

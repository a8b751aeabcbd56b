/*
 * Applies the result of an upvote request to a comment and its row view. Success bumps the count
 * and marks the comment upvoted, success and failure both clear its clicked flag, and rejection
 * records a failure time and shows an error toast.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.bean.Comment;

public final class CommentUpvoteCallback implements CommentActionCallback {
	public CommentUpvoteCallback(CommentsActivity paramCommentsActivity,
			Comment paramComment, View paramView) {
		this.activity = paramCommentsActivity;
		this.comment = paramComment;
		this.view = paramView;
	}

	public final void onSuccess() {
		// uptimes is kept as a string, so it is parsed, incremented and written back, e.g. "7"
		// becomes "8"; a non-numeric value makes parseInt throw.
		this.comment.setUptimes(String.valueOf(
				Integer.parseInt(this.comment.getUptimes()) + 1));
		CommentsActivity.updateUpTimes(this.activity, this.view,
				this.comment.getUptimes());
		this.comment.setUped(true);
		this.comment.setClicked(false);
	}

	public final void onFailure() {
		this.comment.setClicked(false);
	}

	public final void onStart() {
	}

	public final void onComplete() {
	}

	public final void onRejected() {
		ApiUrls.postFailureTimes.add(Long.valueOf(System.currentTimeMillis()));
		CommentsActivity.getLoadingDialog(this.activity).dismiss();
		CommentsActivity.getToastHelper(this.activity).showIconWithTitleAndSubtitleRes(
				2130838459,
				2131165589,
				2131165591);
	}

	final CommentsActivity activity;
	final Comment comment;
	final View view;
}

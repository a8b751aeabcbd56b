/*
 * Saves the activity's pending comments through the CommentDao singleton, then empties that list
 * so the same comments are not inserted again.
 */
package unnamed;

import com.tortemex.news2.activity.CommentsActivity;

public final class CommentsClearRunnable implements Runnable {
	public CommentsClearRunnable(CommentsActivity paramCommentsActivity) {
		this.activity = paramCommentsActivity;
	}

	public final void run() {
		CommentDao.getInstance().insertComments(
				CommentsActivity.getPendingComments(this.activity));
		CommentsActivity.getPendingComments(this.activity).clear();
	}

	final CommentsActivity activity;
}

/*
 * Click handler that closes the comments screen by finishing its activity, with no transition
 * override or other cleanup.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.CommentsActivity;

public final class CommentsFinishClickListener implements View.OnClickListener {
	public CommentsFinishClickListener(CommentsActivity paramCommentsActivity) {
		this.activity = paramCommentsActivity;
	}

	public final void onClick(View paramView) {
		this.activity.finish();
	}

	final CommentsActivity activity;
}

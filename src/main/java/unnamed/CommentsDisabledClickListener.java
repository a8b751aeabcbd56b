/*
 * Click handler for when commenting is unavailable: it shows the activity's fixed message and
 * posts nothing.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.CommentsActivity;

public final class CommentsDisabledClickListener implements View.OnClickListener {
	public CommentsDisabledClickListener(CommentsActivity paramCommentsActivity) {
		this.activity = paramCommentsActivity;
	}

	public final void onClick(View paramView) {
		this.activity.showMessage("暂时不能跟帖哦");
	}

	final CommentsActivity activity;
}

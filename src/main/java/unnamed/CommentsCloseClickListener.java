/*
 * Click handler that hides the soft keyboard on the comments screen before handing the activity to
 * ExtensionIntentLauncher.openDemoDocument.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.CommentsActivity;

public final class CommentsCloseClickListener implements View.OnClickListener {
	public CommentsCloseClickListener(CommentsActivity paramCommentsActivity) {
		this.activity = paramCommentsActivity;
	}

	public final void onClick(View paramView) {
		CommentsActivity.hideSoftInput(this.activity);
		ExtensionIntentLauncher.openDemoDocument(this.activity);
	}

	final CommentsActivity activity;
}

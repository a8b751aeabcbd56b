/*
 * Closes the topic's comment panel and then calls ExtensionIntentLauncher.openDemoDocument with
 * the activity, in that order.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.TopicDetailModuleActivity;

public final class TopicCloseClickListener implements View.OnClickListener{
	final TopicDetailModuleActivity activity;
	public TopicCloseClickListener(TopicDetailModuleActivity activity){this.activity = activity;}
	@Override
	public void onClick(View v) {
		activity.toggleCommentPanel(false);
		ExtensionIntentLauncher.openDemoDocument(activity);
	}

}

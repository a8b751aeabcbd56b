/*
 * Retry handler for the topic page that restarts loading through the activity's startLoading,
 * whichever view was tapped.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.TopicDetailModuleActivity;

public final class TopicRetryListener implements RetryListener {
	final TopicDetailModuleActivity activity;
	public TopicRetryListener(TopicDetailModuleActivity activity){this.activity = activity;}
	@Override
	public void onRetry(View view) {
		activity.startLoading();
	}

}

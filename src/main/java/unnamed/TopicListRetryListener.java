package unnamed;

import android.view.View;

import com.tortemex.news2.activity.TopicListActivity;

public final class TopicListRetryListener implements RetryListener {
    final TopicListActivity activity;

    public TopicListRetryListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry(View view) {
        // Retry from the error view simply starts the topic list load again.
        this.activity.startLoading();
    }
}

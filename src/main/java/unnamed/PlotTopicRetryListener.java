/*
 * Refresh-button listener that asks the topic activity to repeat its load.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.PlotTopicModuleActivity;

/**
 * 刷新按钮监听器.
 * 
 */
public final class PlotTopicRetryListener implements RetryListener {

    final PlotTopicModuleActivity activity;

    public PlotTopicRetryListener(PlotTopicModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry(View v) {
        activity.retryLoad();
    }
}

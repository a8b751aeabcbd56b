/*
 * Retry handler that puts the collection's wrapper back into its loading state and then reloads
 * the first page, so the loading view shows while the reload runs.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.CollectionActivity;

public final class CollectionRetryListener implements RetryListener {
    public CollectionRetryListener(CollectionActivity activity) {
        this.activity = activity;
    }

    public final void onRetry(View paramView) {
        CollectionActivity.getLoadableWrapper(this.activity).showLoading();
        CollectionActivity.reloadFirstPage(this.activity);
    }

    final CollectionActivity activity;
}

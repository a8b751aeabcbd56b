/*
 * Retry handler for the beauty detail screen: it puts the loadable wrapper back into its loading
 * state, when a wrapper exists, and then reloads the detail through refreshDetail.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.BeautyDetailAcitivty;

public final class BeautyRetryListener implements RetryListener {

    final BeautyDetailAcitivty activity;

    public BeautyRetryListener(BeautyDetailAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry(View view) {
        if (BeautyDetailAcitivty.getLoadableWrapper(activity) != null) {
            BeautyDetailAcitivty.getLoadableWrapper(activity).showLoading();
        }
        BeautyDetailAcitivty.refreshDetail(activity);
    }

}

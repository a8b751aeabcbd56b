/*
 * Retry button handler. Each tap reloads the detail page, and when there is no network connection
 * it also shows the no-network toast; the reload is attempted even offline.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.DetailActivity;

/**
 * 无网点击重试
 */
public final class DetailRetryClickListener implements View.OnClickListener {
    final DetailActivity activity;

    public DetailRetryClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.reloadDetail();
        if (!NetworkState.isConnected()) {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.all_toast_nonetwork_icon, R.string.all_toast_title_nonetwork, R.string.all_toast_subtitle_nonetwork);
        }
    }
}

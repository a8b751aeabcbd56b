/*
 * Reloads the video detail data when the user retries from the error view; the tapped view is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.VideoDetailNewActivity;

public final class VideoRetryListener implements RetryListener {
    final VideoDetailNewActivity activity;

    public VideoRetryListener(VideoDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry(View view) {
        VideoDetailNewActivity.reloadData(this.activity);
    }
}

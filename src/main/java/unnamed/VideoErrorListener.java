/*
 * MediaPlayer error handler for the video screen that allows a single retry. An address of type
 * 255 with a primary URL replays that URL directly. An address of type 254 with an RTSP URL
 * resolves the redirect asynchronously, and PlayUrlCallback delivers the result to the handler.
 * Every other case shows a failure toast and finishes.
 */
package unnamed;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.Toast;

import com.tortemex.news2.activity.PlayVideoActivity;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final PlayVideoActivity activity;

    public VideoErrorListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // Once the activity reports it is released, errors are ignored.
        if (!PlayVideoActivity.isReleased(activity)) {
            // The retry flag is read through a static accessor without the activity, so it is not
            // stored in this listener.
            if (!PlayVideoActivity.hasRetried() && PlayVideoActivity.getAddressType(activity) == 255
                    && !TextUtils.isEmpty(PlayVideoActivity.getPrimaryUrl(activity))) {
                activity.playUrl(PlayVideoActivity.getPrimaryUrl(activity));
                PlayVideoActivity.markRetried();
            }
            // 选用rtsp播放
            else if (!PlayVideoActivity.hasRetried()
                    && PlayVideoActivity.getAddressType(activity) == 254
                    && !TextUtils.isEmpty(PlayVideoActivity.getRtspUrl(activity))) {

                // Without a connection, no resolve starts, yet the retry is still marked below, so
                // the next error goes to the failure branch.
                if (NetworkState.isConnected()) {
                    RedirectResolver.getInstance().resolveRedirect(
                            PlayVideoActivity.getRtspUrl(activity),
                            new PlayUrlCallback(this));
                }

                PlayVideoActivity.markRetried();
            }
            else {
                Toast.makeText(activity, "播放失败", Toast.LENGTH_SHORT).show();
                PlayVideoActivity.setStartTime(activity, 0L);
                activity.finish();
            }
        }
        // Returning true tells MediaPlayer the error is handled, so its completion listener is not
        // invoked for this error.
        return true;
    }
}

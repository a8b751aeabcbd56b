/*
 * Handles media player errors for a video view: it logs the codes, hides the media controller,
 * lets an extra error listener registered on the view act first, and moves the view into the error
 * state with play and target state -1. Errors during live playback on one specific device model
 * are logged and otherwise ignored. It always returns true, so the media player does not call its
 * completion listener afterwards.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Build;

import com.tortemex.news2.widget.videoview.IfengVideoView;
import com.tortemex.news2.widget.videoview.IfengVideoView.StateChangeListener.State;

/**
 * 默认的播放器错误监听器
 *
 */
public final class VideoErrorListener2 implements MediaPlayer.OnErrorListener {
    final IfengVideoView videoView;

    public VideoErrorListener2(IfengVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        AppLogger.logError("IfengVideoView", "Error: %d, %d+framework_err=" + what
                + ",impl_err=" + extra);
        // 直播时在 Coolpad 8297 上忽略错误
        if (!(IfengVideoView.isLive(videoView) && "Coolpad 8297".equals(Build.MODEL))) {
            if (IfengVideoView.getMediaController(videoView) != null) {
                IfengVideoView.getMediaController(videoView).hide();
            }
            /* If an error handler has been supplied, use it and finish. */
            if (IfengVideoView.getSystemErrorListener(videoView) != null) {
                // When the extra listener returns true, only the play and target states are reset,
                // and the start timeout cancel and the error state change are skipped.
                if (IfengVideoView.getSystemErrorListener(videoView).onError(
                        IfengVideoView.getMediaPlayer(videoView), what, extra)) {
                    IfengVideoView.setPlayState(videoView, -1);
                    IfengVideoView.setTargetState(videoView, -1);
                } else {
                    IfengVideoView.setPlayState(videoView, -1);
                    IfengVideoView.setTargetState(videoView, -1);
                    IfengVideoView.cancelStartTimeoutOf(videoView);
                    videoView.setState(State.error);
                }
            } else {
                IfengVideoView.setPlayState(videoView, -1);
                IfengVideoView.setTargetState(videoView, -1);
                IfengVideoView.cancelStartTimeoutOf(videoView);
                videoView.setState(State.error);
            }
        }
        return true;
    }
}

/*
 * Seek-complete listener that logs the event and passes it on to an extra seek listener registered
 * on the video view, if one is set; without one it only logs.
 */
package unnamed;

import android.media.MediaPlayer;

import com.tortemex.news2.widget.videoview.IfengVideoView;

/**
 * 默认的seek完成监听器
 *
 */
public final class VideoSeekListener implements MediaPlayer.OnSeekCompleteListener {

    final IfengVideoView videoView;

    /**
     * @param videoView
     */
    public VideoSeekListener(IfengVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        AppLogger.logDebug("IfengVideoView", "onSeekComplete");
        if (IfengVideoView.getSystemSeekCompleteListener(videoView) != null) {
            IfengVideoView.getSystemSeekCompleteListener(videoView).onSeekComplete(mp);
        }
    }
}

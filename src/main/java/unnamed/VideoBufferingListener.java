/*
 * Receives buffering progress from the media player, stores the percentage on the video view, then
 * passes the same call on to an extra listener registered on the view, if there is one.
 */
package unnamed;

import android.media.MediaPlayer;

import com.tortemex.news2.widget.videoview.IfengVideoView;

/**
 * 默认的网络缓冲监听器
 *
 */
public final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    final IfengVideoView videoView;

    /**
     * @param videoView
     */
    public VideoBufferingListener(IfengVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
                IfengVideoView.setPendingSeekPosition(videoView, percent);
        if (IfengVideoView.getSystemBufferingUpdateListener(videoView) != null) {
            IfengVideoView.getSystemBufferingUpdateListener(videoView).onBufferingUpdate(mp,
                    percent);
        }
    }
}

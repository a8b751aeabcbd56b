/*
 * Info listener for the media player that ignores every info event and returns true, which tells
 * the player the event was handled.
 */
package unnamed;

import android.media.MediaPlayer;

import com.tortemex.news2.widget.videoview.IfengVideoView;

/**
 * 默认的播放信息变化监听器
 *
 */
public final class VideoInfoListener implements MediaPlayer.OnInfoListener {

    final IfengVideoView videoView;

    /**
     * @param videoView
     */
    public VideoInfoListener(IfengVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        return true;
    }

}

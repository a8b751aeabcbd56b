/*
 * Keeps the video view's stored size and aspect ratio in step with the player, and reapplies the
 * video layout when both dimensions are nonzero.
 */
package unnamed;

import android.media.MediaPlayer;

import com.tortemex.news2.widget.videoview.IfengVideoView;

public final class VideoSizeChangedListener
    implements android.media.MediaPlayer.OnVideoSizeChangedListener
{

    final IfengVideoView videoView;

    public VideoSizeChangedListener(IfengVideoView ifengvideoview)
    {
        videoView = ifengvideoview;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaplayer, int i, int j)
    {
        AppLogger.logDebug("IfengVideoView", (new StringBuilder("system OnVideoSizeChangedListener() ,width =")).append(i).append(",height=").append(j).toString());
        IfengVideoView.setVideoWidth(videoView, mediaplayer.getVideoWidth());
        IfengVideoView.setVideoHeight(videoView, mediaplayer.getVideoHeight());
        // The ratio is width over height as floats, so 1280 / 720 gives about 1.78; a zero height
        // yields infinity or NaN, and the layout step below is then skipped.
        IfengVideoView.setVideoAspectRatio(videoView, (float)IfengVideoView.peekVideoWidth(videoView) / (float)IfengVideoView.peekVideoHeight(videoView));
        if (IfengVideoView.peekVideoWidth(videoView) != 0 && IfengVideoView.peekVideoHeight(videoView) != 0)
        {
            videoView.setVideoLayout(IfengVideoView.getVideoLayout(videoView), IfengVideoView.peekAspectRatio(videoView));
        }
    }
}

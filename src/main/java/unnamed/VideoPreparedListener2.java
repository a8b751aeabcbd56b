/*
 * Handles the player becoming prepared; a suspended view is stopped and its flag cleared instead.
 * Otherwise it cancels the start timeout, sets play state 2 and target state 3, forwards the event
 * to an outer prepared listener, enables the controller, records the video size and applies any
 * pending seeks. When the target state is 3, playback starts at once if the video size is unknown,
 * or only after the layout is applied and the surface already has the video's size.
 */
package unnamed;

import android.media.MediaPlayer;

import com.tortemex.news2.widget.videoview.IfengVideoView;

public final class VideoPreparedListener2
    implements android.media.MediaPlayer.OnPreparedListener
{

    final IfengVideoView videoView;

    public VideoPreparedListener2(IfengVideoView ifengvideoview)
    {
        videoView = ifengvideoview;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaplayer)
    {
        AppLogger.logDebug("IfengVideoView", "------------------- system onPrepared---------------------");
        if (IfengVideoView.isSuspended(videoView))
        {
            videoView.stopPlayback();
            IfengVideoView.clearSuspended(videoView);
        } else
        {
            IfengVideoView.cancelStartTimeoutOf(videoView);
            IfengVideoView.setPlayState(videoView, 2);
            // The getTargetState() == 3 checks below compare against this value.
            IfengVideoView.setTargetState(videoView, 3);
            IfengVideoView.clearSuspended(videoView);
            if (IfengVideoView.getSystemPreparedListener(videoView) != null)
            {
                IfengVideoView.getSystemPreparedListener(videoView).onPrepared(IfengVideoView.getMediaPlayer(videoView));
            }
            if (IfengVideoView.getMediaController(videoView) != null)
            {
                IfengVideoView.getMediaController(videoView).setEnabled(true);
            }
            // The size is recorded before the seek and layout steps, which read it back through
            // peekVideoWidth and peekVideoHeight.
            IfengVideoView.setVideoWidth(videoView, mediaplayer.getVideoWidth());
            IfengVideoView.setVideoHeight(videoView, mediaplayer.getVideoHeight());
            // A nonzero seek-when-ready position is applied first; when isVod and hasPausePosition
            // are both true, the pause position is sought after it, as the later call.
            long i = IfengVideoView.getSeekWhenReady(videoView);
            if (i != 0L)
            {
                videoView.seekTo(i);
            }
            if (IfengVideoView.isVod(videoView) && IfengVideoView.hasPausePosition(videoView))
            {
                videoView.seekTo(videoView.getPausePos());
            }
            // Zero width or height means the size is not yet known, and playback then starts
            // without applying a layout.
            if (IfengVideoView.peekVideoWidth(videoView) != 0 && IfengVideoView.peekVideoHeight(videoView) != 0)
            {
                AppLogger.logError("IfengVideoView", (new StringBuilder("onPrepared\u662f\u5426surface\u5bbd\u9ad8\u548cVideoView\u76f8\u540c=")).append(IfengVideoView.getSurfaceWidth(videoView) == IfengVideoView.peekVideoWidth(videoView) && IfengVideoView.getSurfaceHeight(videoView) == IfengVideoView.peekVideoHeight(videoView)).toString());
                videoView.setVideoLayout(IfengVideoView.getVideoLayout(videoView), IfengVideoView.getAspectRatioHint(videoView));
                // Playback starts only when the surface already matches the video size; otherwise
                // this listener does not start it.
                if (IfengVideoView.getSurfaceWidth(videoView) == IfengVideoView.peekVideoWidth(videoView) && IfengVideoView.getSurfaceHeight(videoView) == IfengVideoView.peekVideoHeight(videoView))
                {
                    if (IfengVideoView.getTargetState(videoView) == 3)
                    {
                        videoView.start();
                        AppLogger.logInfo("IfengVideoView", "--------notifly the sys valided size in prepared---------");
                        if (IfengVideoView.getSizeListener(videoView) != null)
                        {
                            IfengVideoView.getSizeListener(videoView);
                        }
                        if (IfengVideoView.getCurrentUri(videoView) != null && !IfengVideoView.getCurrentUri(videoView).equals(IfengVideoView.getVideoUri(videoView)))
                        {
                        }
                    } else
                    if (!videoView.isPlaying() && (i != 0L || videoView.getCurrentPosition() > 0L) && IfengVideoView.getCurrentUri(videoView) != null && !IfengVideoView.getCurrentUri(videoView).equals(IfengVideoView.getVideoUri(videoView)))
                    {
                    }
                }
            } else
            if (IfengVideoView.getTargetState(videoView) == 3)
            {
                videoView.start();
            }
        }
    }
}

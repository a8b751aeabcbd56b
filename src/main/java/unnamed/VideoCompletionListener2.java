/*
 * Handles the end of playback for the video view. It sets play and target state to 5, hides the
 * controller and forwards the event to an outer completion listener. A live stream is then marked
 * as an error; any other stream releases the player and reports either completion or an early end.
 */
package unnamed;

import android.media.MediaPlayer;

import com.tortemex.news2.widget.videoview.IfengVideoView;
import com.tortemex.news2.widget.videoview.IfengVideoView.StateChangeListener.State;

public final class VideoCompletionListener2
    implements android.media.MediaPlayer.OnCompletionListener
{

    final IfengVideoView videoView;

    public VideoCompletionListener2(IfengVideoView ifengvideoview)
    {
        videoView = ifengvideoview;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer)
    {
        AppLogger.logDebug("IfengVideoView", "onCompletion");
        IfengVideoView.setPlayState(videoView, 5);
        IfengVideoView.setTargetState(videoView, 5);
        long l = videoView.getPausePos();
        long l1 = mediaplayer.getDuration();
        AppLogger.logInfo("IfengVideoView", (new StringBuilder("onSystemMediaCompletion@@@ currentPosition = ")).append(l).append(", duration =").append(l1).toString());
        // Playback counts as finished only within three seconds of the end
        boolean flag;
        // A pause position of 118500 against a duration of 120000 differs by 1500 and counts as
        // completed; 100000 would not.
        if (Math.abs(l - l1) < 3000L)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        IfengVideoView.clearSuspended(videoView);
        if (IfengVideoView.getMediaController(videoView) != null)
        {
            IfengVideoView.getMediaController(videoView).hide();
        }
        if (IfengVideoView.getSystemCompletionListener(videoView) != null)
        {
            IfengVideoView.getSystemCompletionListener(videoView).onCompletion(IfengVideoView.getMediaPlayer(videoView));
        }
        // Live streams never reach playbackCompleted: states become -1, the error state is set,
        // and releasePlayer is not called on this path.
        if (IfengVideoView.isLive(videoView))
        {
            IfengVideoView.setPlayState(videoView, -1);
            IfengVideoView.setTargetState(videoView, -1);
            videoView.setState(State.error);
            return;
        }
        IfengVideoView.releasePlayer(videoView, false);
        if (flag)
        {
            videoView.setState(State.playbackCompleted);
        } else
        {
            IfengVideoView.handleEarlyCompletion(videoView);
        }
    }
}

/*
 * Drives seeking from the progress bar. A drag start sets the seeking flag, shows the controller,
 * removes pending message 2, mutes stream 3 for local playback and clears and shows the time
 * label. When isLocalPlayback is true each user move seeks; otherwise a single seek happens on
 * release. Release without a network stops playback and sets the error state; otherwise it hides
 * the time label, shows the controller for 3000, unmutes and restarts message 2 after one second.
 */
package unnamed;

import android.widget.SeekBar;

import com.tortemex.news2.widget.videoview.IfengMediaController;
import com.tortemex.news2.widget.videoview.IfengVideoView.StateChangeListener.State;

public final class ProgressSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final IfengMediaController controller;

    public ProgressSeekBarListener(IfengMediaController ifengmediacontroller)
    {
        controller = ifengmediacontroller;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        if (flag)
        {
            // Progress is taken as thousandths of the duration: 250 on a 200000 ms video gives
            // 50000 ms.
            long l = IfengMediaController.getDuration(controller) * i / 1000L;
            String s = TimeFormatter.format(l);
            if (IfengMediaController.isLocalPlayback(controller))
            {
                IfengMediaController.getPlayerControl(controller).seekTo(l);
            }
            if (IfengMediaController.getTimeLabel(controller) != null)
            {
                IfengMediaController.getTimeLabel(controller).setText(s);
            }
            if (controller.timeLabel != null)
            {
                controller.timeLabel.setText(s);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar)
    {
        IfengMediaController.setSeeking(controller, true);
        controller.show(0x36ee80);
        IfengMediaController.getHandler(controller).removeMessages(2);
        if (IfengMediaController.isLocalPlayback(controller))
        {
            // Stream 3 is AudioManager.STREAM_MUSIC; both paths out of onStopTrackingTouch unmute
            // it again.
            controller.audioManager.setStreamMute(3, true);
        }
        if (IfengMediaController.getTimeLabel(controller) != null)
        {
            IfengMediaController.getTimeLabel(controller).setText("");
            IfengMediaController.getTimeLabel(controller).setVisibility(0);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar)
    {
        if (!NetworkState.isConnected())
        {
            // Without a connection playback stops and the error state is shown
            if (IfengMediaController.getPlayerControl(controller).isPlaying())
            {
                IfengMediaController.getPlayerControl(controller).stopPlayback();
            }
            controller.hide();
            IfengMediaController.getPlayerControl(controller).setState(State.error);
            controller.audioManager.setStreamMute(3, false);
            IfengMediaController.setSeeking(controller, false);
            return;
        }
        // Non-local playback seeks only here, once, using the same thousandths rule as
        // onProgressChanged.
        if (!IfengMediaController.isLocalPlayback(controller))
        {
            VideoPlayerControl videoplayercontrol = IfengMediaController.getPlayerControl(controller);
            long l = (IfengMediaController.getDuration(controller) * (long)seekbar.getProgress()) / 1000L;
            videoplayercontrol.seekTo(l);
        }
        if (IfengMediaController.getTimeLabel(controller) != null)
        {
            IfengMediaController.getTimeLabel(controller).setText("");
            IfengMediaController.getTimeLabel(controller).setVisibility(8);
        }
        IfengMediaController.getPosition(controller);
        controller.show(3000);
        IfengMediaController.getHandler(controller).removeMessages(2);
        controller.audioManager.setStreamMute(3, false);
        IfengMediaController.setSeeking(controller, false);
        // The seeking flag is cleared before message 2 is sent, because the handler's loop stops
        // while that flag is set.
        IfengMediaController.getHandler(controller).sendEmptyMessageDelayed(2, 1000L);
    }
}

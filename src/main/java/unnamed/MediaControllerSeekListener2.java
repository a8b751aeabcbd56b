package unnamed;

import android.widget.SeekBar;

import com.tortemex.news2.widget.MediaController;

/**
 * Seek bar of the web-page video controller, on a 0..1000 scale: seeks as the thumb moves and keeps
 * the controls up while dragging.
 */
public final class MediaControllerSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    final MediaController controller;

    public MediaControllerSeekListener2(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long position = (long) MediaController.getPlayer(controller).getDuration() * progress / 1000L;
            MediaController.getPlayer(controller).seekTo((int) position);
            if (MediaController.getPositionView(controller) != null) {
                MediaController.getPositionView(controller).setText(MediaController.formatTimeFor(controller, (int) position));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        controller.show(60 * 60 * 1000);
        MediaController.setDragging(controller, true);
        MediaController.getControllerHandler(controller).removeMessages(2);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        MediaController.setDragging(controller, false);
        MediaController.refreshProgress(controller);
        MediaController.refreshPlayPauseButton(controller);
        controller.show();
        MediaController.getControllerHandler(controller).sendEmptyMessage(2);
    }
}

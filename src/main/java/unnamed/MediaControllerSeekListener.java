package unnamed;

import android.widget.SeekBar;

import com.tortemex.news2.widget.IfengMediaController;

/**
 * The seek bar listener for the media controller.
 */
public final class MediaControllerSeekListener implements SeekBar.OnSeekBarChangeListener {
    /** The media controller */
    final IfengMediaController controller;

    /**
     * Construct the seek bar listener.
     *
     * @param controller The media controller
     */
    public MediaControllerSeekListener(IfengMediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromuser) {
        // Do some temp variables
        long duration, newPos;

        // If from user, jump the progress
        if (fromuser) {
            // Get the duration
            duration = IfengMediaController.getPlayer(controller).getDuration();
            // Calculate the new position
            newPos = (duration * progress) / 1000L;

            // Update the media player position
            IfengMediaController.getPlayer(controller).seekTo((int) newPos);
            // Format of the position text
            if (IfengMediaController.getPositionText(controller) != null) {
                IfengMediaController.getPositionText(controller).setText(IfengMediaController.formatTimeOf(controller, (int) newPos));
            }
        }
    }

    /**
     * A one-hour show keeps the controller up during the drag; pending update messages are
     * removed, and the handler skips rescheduling while dragging is set.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
        // Show 1 hour
        controller.show(60 * 60 * 1000);
        // Set the dragging flag
        IfengMediaController.setDragging(controller, true);
        // Remove the update message
        IfengMediaController.getHandler(controller).removeMessages(2);
    }

    /**
     * The drag flag must be cleared before message 2 is sent, because the handler only reschedules
     * updates when not dragging.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        // The dragging stopped
        IfengMediaController.setDragging(controller, false);
        // Get the current progress
        IfengMediaController.getCurrentProgress(controller);
        // Refresh the play or pause button icon
        IfengMediaController.refreshPlayPauseIcon(controller);
        // Show 3 seconds
        controller.show(3000);
        // Send a new update message
        IfengMediaController.getHandler(controller).sendEmptyMessage(2);
    }
}

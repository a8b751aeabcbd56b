package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tortemex.news2.widget.IfengMediaController;

/**
 * Handler for media controller.
 */
public final class MediaControllerHandler extends Handler {
    /** The media controller */
    final IfengMediaController controller;

    /**
     * Construct handler. Init the handler instance.
     *
     * @param controller The media controller
     */
    public MediaControllerHandler(IfengMediaController controller) {
        this.controller = controller;
    }

    /**
     * Message 1 hides the controller; message 2 refreshes progress and schedules itself again
     * while playing.
     */
    @Override
    public final void handleMessage(Message message) {
        // Do some temp variables
        int currentProgress, something;
        boolean playing;

        // Messages defined
        switch (message.what) {
            // Hide message
            case 1:
                // Hide the controller
                controller.hide();
                break;

            // Update message
            case 2:
                currentProgress = IfengMediaController.getCurrentProgress(controller);

                // Rescheduling stops while dragging or hidden; the seek listener sends message 2
                // again when a drag ends.
                if (!IfengMediaController.isDragging(controller) &&
                        IfengMediaController.getShowing(controller)) {
                    // Is playing
                    playing = IfengMediaController.getPlayer(controller).isPlaying();

                    // If playing, update again at the next full second
                    if (playing) {
                        // Delay to the next whole second: a progress of 3250 gives a delay of 750,
                        // and 4000 gives 1000.
                        something = 1000 - (currentProgress % 1000);
                        // Send a new update message
                        sendMessageDelayed(obtainMessage(2), something);
                    }
                }
        }
    }
}

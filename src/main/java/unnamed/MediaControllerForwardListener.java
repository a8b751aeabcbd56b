package unnamed;

import android.view.View;

import com.tortemex.news2.widget.IfengMediaController;

/**
 * The fast forward button listener for the media controller.
 */
public final class MediaControllerForwardListener implements View.OnClickListener {
    /** The media controller */
    final IfengMediaController controller;

    /**
     * Construct the click listener. Do some initialization.
     *
     * @param controller The media controller
     */
    public MediaControllerForwardListener(IfengMediaController controller) {
        this.controller = controller;
    }

    /**
     * Seeks 5000 ms ahead; near the end the target can pass the duration, e.g. 58000 of 60000
     * gives 63000, and it is passed to seekTo unclamped.
     */
    @Override
    public final void onClick(View view) {
        // Do some temp variables
        int newPos;

        // Get the current position, forward 5 seconds
        newPos = IfengMediaController.getPlayer(controller).getCurrentPosition() + 5000;
        // Update the media player position
        IfengMediaController.getPlayer(controller).seekTo(newPos);
        // Get the current progress
        IfengMediaController.getCurrentProgress(controller);
        // Show 3 seconds
        controller.show(3000);
    }
}

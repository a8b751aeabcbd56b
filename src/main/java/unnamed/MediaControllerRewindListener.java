package unnamed;

import android.view.View;

import com.tortemex.news2.widget.IfengMediaController;

/**
 * The rewind button listener for the media controller.
 */
public final class MediaControllerRewindListener implements View.OnClickListener {
    /** The media controller */
    final IfengMediaController controller;

    /**
     * Construct the click listener. Do some initialization.
     *
     * @param controller The media controller
     */
    public MediaControllerRewindListener(IfengMediaController controller) {
        this.controller = controller;
    }

    /**
     * Seeks 5000 ms back from the current position; near the start the target goes negative, e.g.
     * 3000 gives -2000, and it is passed to seekTo unclamped.
     */
    @Override
    public final void onClick(View view) {
        // Do some temp variables
        int newPos;

        // Get the current position, back 5 seconds
        newPos = IfengMediaController.getPlayer(controller).getCurrentPosition() - 5000;
        // Update the media player position
        IfengMediaController.getPlayer(controller).seekTo(newPos);
        // Get the current progress
        IfengMediaController.getCurrentProgress(controller);
        // Show 3 seconds
        controller.show(3000);
    }
}

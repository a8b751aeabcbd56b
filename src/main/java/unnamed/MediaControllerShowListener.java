package unnamed;

import android.view.View;

import com.tortemex.news2.widget.IfengMediaController;

/**
 * The play or pause button listener for the media controller.
 */
public final class MediaControllerShowListener implements View.OnClickListener {
    /** The media controller */
    final IfengMediaController controller;

    /**
     * Construct the click listener. Do some initialization.
     *
     * @param controller The media controller
     */
    public MediaControllerShowListener(IfengMediaController controller) {
        this.controller = controller;
    }

    /**
     * Each tap toggles playback, then shows the controller with a 3000 ms timeout, whatever its
     * state was before.
     */
    @Override
    public final void onClick(View view) {
        // Toggle the play pause
        IfengMediaController.doTogglePlayPause(controller);

        // Show 3 seconds
        controller.show(3000);
    }
}

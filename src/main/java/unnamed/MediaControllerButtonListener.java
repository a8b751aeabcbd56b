package unnamed;

import android.view.View;

import com.tortemex.news2.widget.MediaController;

/**
 * Play/pause button of the web-page video controller: toggles playback and keeps the controls up
 * for the default time.
 */
public final class MediaControllerButtonListener implements View.OnClickListener {
    final MediaController controller;

    public MediaControllerButtonListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        MediaController.performTogglePlayPause(controller);
        controller.show();
    }
}

package unnamed;

import android.view.View;

import com.tortemex.news2.widget.MediaController;

/**
 * A tap on the web-page video controller hides the controls when shown and shows them otherwise.
 */
public final class MediaControllerClickListener implements View.OnClickListener {
    final MediaController controller;

    public MediaControllerClickListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        if (MediaController.isShowing(controller)) {
            controller.hide();
        } else {
            controller.show();
        }
    }
}

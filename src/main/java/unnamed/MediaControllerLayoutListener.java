package unnamed;

import android.view.View;

import com.tortemex.news2.widget.IfengMediaController;

/**
 * The view layout change listener.
 */
public final class MediaControllerLayoutListener implements View.OnLayoutChangeListener {
    /** The media controller */
    final IfengMediaController controller;

    /**
     * Construct layout change listener.
     *
     * @param controller
     *            The media controller
     */
    public MediaControllerLayoutListener(IfengMediaController controller) {
        this.controller = controller;
    }

    /**
     * Every layout change recomputes the window params; the window view is updated only while
     * showing, since updateViewLayout needs the view attached to the window manager.
     */
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
        // Refresh the window layout
        IfengMediaController.refreshWindowLayout(controller);

        // Update the window if need
        if (IfengMediaController.getShowing(controller)) {
            IfengMediaController.getWindowManager(controller).updateViewLayout(controller, IfengMediaController.getWindowParams(controller));
        }
    }
}

package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tortemex.news2.widget.IfengMediaController;

/**
 * The touch event listener for the media controller view.
 */
public final class MediaControllerTouchListener implements View.OnTouchListener {
    /** The media controller */
    final IfengMediaController controller;

    /**
     * Construct touch event listener. Do some initialization.
     *
     * @param controller
     *            The media controller
     */
    public MediaControllerTouchListener(IfengMediaController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Only the first touch of a gesture hides a controller that is showing.
        if ((motionevent.getAction() == MotionEvent.ACTION_DOWN) && IfengMediaController.getShowing(controller)) {
            controller.hide();
        }

        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}

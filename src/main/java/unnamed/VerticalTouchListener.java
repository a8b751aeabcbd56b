package unnamed;

import android.view.MotionEvent;

/**
 * Takes the vertical drags that a head layer does not use itself; true when the event was used.
 */
public interface VerticalTouchListener {

    boolean handleTouchEvent(MotionEvent event);
}

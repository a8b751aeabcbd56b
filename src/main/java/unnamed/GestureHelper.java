package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Detects a horizontal fling and reports its direction to an IntCallback: 1 for a fling to the
 * left, 2 for a fling to the right (the screens treat 2 as "go back").
 */
public final class GestureHelper extends GestureDetector.SimpleOnGestureListener {

    public static final int FLING_LEFT = 1;
    public static final int FLING_RIGHT = 2;

    private final IntCallback callback;
    /** When set, a fling must be clearly more horizontal than vertical, so scrolling is kept. */
    private final boolean scrollable;
    private final GestureDetector detector;

    private GestureHelper(IntCallback callback, boolean scrollable) {
        this.callback = callback;
        this.scrollable = scrollable;
        this.detector = new GestureDetector(this);
    }

    public static GestureHelper create(IntCallback callback) {
        return new GestureHelper(callback, false);
    }

    public static GestureHelper createScrollable(IntCallback callback) {
        return new GestureHelper(callback, true);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null || callback == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = Math.abs(e2.getY() - e1.getY());
        float minDistance = scrollable ? 100.0F : 50.0F;
        float slope = scrollable ? 2.0F * dy : dy + 20.0F;
        boolean byDistance = Math.abs(dx) > minDistance && Math.abs(dx) > slope;
        boolean bySpeed = Math.abs(velocityX) > 1500.0F
                && Math.abs(velocityX) > Math.abs(velocityY) + 500.0F;
        if (!byDistance && !bySpeed) {
            return false;
        }
        float direction = byDistance ? dx : velocityX;
        callback.onResult(direction > 0 ? FLING_RIGHT : FLING_LEFT);
        return true;
    }
}

package unnamed;

import android.view.Gravity;

/**
 * API 17 and up: the platform resolves start/end against the layout direction.
 */
final class ModernCompatImpl implements CompatImpl {
    @Override
    public int compute(int layoutDirection, int absoluteGravity) {
        return Gravity.getAbsoluteGravity(absoluteGravity, layoutDirection);
    }
}

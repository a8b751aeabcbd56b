package unnamed;

import android.view.Gravity;

/**
 * Below API 17 there are no right-to-left layouts: the relative flag is dropped and start/end
 * read as left/right.
 */
final class LegacyCompatImpl implements CompatImpl {
    @Override
    public int compute(int layoutDirection, int absoluteGravity) {
        return absoluteGravity & ~Gravity.RELATIVE_LAYOUT_DIRECTION;
    }
}

package unnamed;

/**
 * Resolves a gravity that may hold relative (start/end) bits into an absolute one.
 */
interface CompatImpl {
    int compute(int layoutDirection, int absoluteGravity);
}

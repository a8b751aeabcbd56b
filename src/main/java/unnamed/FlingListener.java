package unnamed;

/**
 * Told of a fling on a fling-detecting view; the int says which (1 a fling to the right, the one
 * that closes a page or toggles the side menu).
 */
public interface FlingListener extends IntCallback {
}

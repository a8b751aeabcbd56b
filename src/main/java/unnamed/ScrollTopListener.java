package unnamed;

/**
 * Hears whether a scrolled page is at its top.
 */
public interface ScrollTopListener {

    void onScrollTop();

    void onScrollAway();
}

package unnamed;

/**
 * Called by a video player on the screen that holds it when that screen is to refresh itself.
 */
public interface ActivityCallback {
    void onRefresh();
}

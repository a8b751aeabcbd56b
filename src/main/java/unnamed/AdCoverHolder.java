package unnamed;

/**
 * Holds the splash cover that is on screen, for the splash refresh broadcast to show a new splash
 * ad on; the app's HttpManager is the holder.
 */
public class AdCoverHolder {

    private Cover cover;

    /** The splash cover on screen, or null when none is. */
    public Cover getCover() {
        return cover;
    }

    /** A screen that shows the splash ad loaded from a URL. */
    public interface Cover {
        void showCover(String url);
    }
}

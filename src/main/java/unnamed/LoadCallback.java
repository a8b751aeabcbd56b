package unnamed;

/**
 * Told on the main thread when a video ad player has reached its size and can load the video.
 */
public interface LoadCallback {

    void onLoaded();
}

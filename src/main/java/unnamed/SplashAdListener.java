package unnamed;

/**
 * Told how the splash ad is doing: ready to be shown, failed, or closed by the user.
 */
public interface SplashAdListener {

    void onAdReady();

    void onAdFailed();

    void onAdClosed();
}

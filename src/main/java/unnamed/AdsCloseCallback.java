package unnamed;

/**
 * What a channel does when its pop-up ad is tapped; the ads layout hands it to its click
 * listeners as their AdsClickCallback.
 */
public interface AdsCloseCallback extends AdsClickCallback {

    void onAdClick();

    @Override
    default void onAdsClick() {
        onAdClick();
    }
}

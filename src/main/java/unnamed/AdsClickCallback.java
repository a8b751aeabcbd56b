package unnamed;

/**
 * Told when the user taps a shown ad (its image, its overlay or its close element).
 */
public interface AdsClickCallback {

    void onAdsClick();
}

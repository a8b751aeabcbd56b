package unnamed;

/**
 * Whether an image address is already in the disk cache, so that it can be shown even when the
 * photo mode hides images that would need a download.
 */
public final class ImageCacheUtil {

    private ImageCacheUtil() {
    }

    public static boolean hasCachedData(String url) {
        return ImageCache.isCached(url);
    }

    public static boolean isCached(String url) {
        return ImageCache.isCached(url);
    }
}

package unnamed;

import android.graphics.drawable.BitmapDrawable;

/**
 * Container object for all of the data surrounding an image request.
 */
public final class ImageContainer {

    /**
     * The downloaded drawable.
     */
    BitmapDrawable drawable;

    /**
     * The cache key from the bitmap cache.
     */
    private final String cacheKey;

    /**
     * Callback listener for this image.
     */
    final ImageListener listener;

    /**
     * The request URL that was specified.
     */
    private final String requestUrl;

    final ImageLoader2 imageLoader;

    /**
     * Constructs an ImageContainer object.
     *
     * @param drawable
     *        The drawable of this container
     * @param cacheKey
     *        The cache key that identifies the requested URL for this container
     * @param requestUrl
     *        The requested URL for this container
     */
    public ImageContainer(ImageLoader2 imageLoader, BitmapDrawable drawable, String cacheKey,
            String requestUrl, ImageListener listener) {
        this.imageLoader = imageLoader;
        // DeliverResponseRunnable overwrites this with the batch's drawable before calling
        // onResponse.
        this.drawable = drawable;
        this.cacheKey = cacheKey;
        this.requestUrl = requestUrl;
        // May be null; DeliverResponseRunnable skips containers without a listener.
        this.listener = listener;
    }

}

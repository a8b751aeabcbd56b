/*
 * Handles the outcome of one bitmap download for an ImageLoader2, keyed by cache key. On success
 * it wraps the bitmap in a drawable and stores it in the loader's memory cache. It then moves the
 * waiting batch for the key from pendingRequests to the loader through putBatch. On error it marks
 * that batch failed and hands it over the same way, and on cancel it only drops the pending entry.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class BitmapRequestListener extends ResponseCallback<Bitmap> {

    /** 缓存的key */
    private final String key;

    final String cacheKey;

    final ImageLoader2 imageLoader;

    BitmapRequestListener(ImageLoader2 imageLoader, String cacheKey) {
        super();
        this.imageLoader = imageLoader;
        this.cacheKey = cacheKey;
        this.key = cacheKey;
    }

    @Override
    public final void onSuccess(final DataRequest<?, ?, Bitmap> request) {
        final ImageLoader2 imageLoader = this.imageLoader;
        final String key = this.key;
        final Bitmap bitmap = request.getResult();
        // Convert the bitmap to a BitmapDrawable
        final Resources resources = ImageLoader.getInstance().getContext().getResources();
        // Devices where canUseBitmapDrawable is false get a CountingBitmapDrawable instead of a
        // plain BitmapDrawable.
        final BitmapDrawable drawable = DeviceUtil2.canUseBitmapDrawable() ? new BitmapDrawable(
                resources, bitmap) : new CountingBitmapDrawable(resources, bitmap);
        imageLoader.memoryCache.put(key, drawable);
        // Removing the entry stops later requests for this key from joining the batch. A null
        // batch means no container is waiting, so only the memory cache is filled.
        final PendingBatch batch = imageLoader.pendingRequests.remove(key);
        if (batch != null) {
            batch.drawable = drawable;
            imageLoader.putBatch(key, batch);
        }
    }

    @Override
    public final void onError(DataRequest<?, ?, Bitmap> request) {
        final ImageLoader2 imageLoader = this.imageLoader;
        final String key = this.key;
        final PendingBatch batch = imageLoader.pendingRequests.remove(key);
        if (batch != null) {
            batch.failed = true;
            imageLoader.putBatch(key, batch);
        }
    }

    @Override
    public final void onCancel() {
        final ImageLoader2 imageLoader = this.imageLoader;
        final String key = this.key;
        imageLoader.pendingRequests.remove(key);
    }
}

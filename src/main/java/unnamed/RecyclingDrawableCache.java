/*
 * LruCache of BitmapDrawables weighed by bitmap memory. When a CountingBitmapDrawable leaves the
 * cache, by eviction or otherwise, its display count is released, so its bitmap can be recycled.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

/*package*/ final class RecyclingDrawableCache
        extends LruCache {

    final CacheStorage cache;

    /*package*/ RecyclingDrawableCache(CacheStorage cache, int bitmapCacheSize) {
        super(bitmapCacheSize);

        this.cache = cache;
    }

    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        BitmapDrawable value = (BitmapDrawable) oldValue;

        if (CountingBitmapDrawable.class.isInstance(value)) {
            ((CountingBitmapDrawable)value).releaseDisplay();
        }
    }

    @Override
    protected final int sizeOf(Object val) {
        BitmapDrawable value = (BitmapDrawable)val;

        // The cache size will be measured in kilobytes rather than
        // number of items.
        int bitmapSize = CacheStorage.getBitmapByteSize(value) / 1024;
        // Bitmaps under 1 KB round down to 0, so a minimum of 1 is used, e.g. 800 bytes counts as
        // 1.
        return bitmapSize == 0 ? 1 : bitmapSize;
    }
}

/*
 * Holds a single, process-wide LRU of drawables in memory, built when the class is first loaded,
 * with a budget in kilobytes. Example: a 262144 KB heap limit gives 262144 / 6 = 43690 KB on a
 * large-memory device, and never less than 8192. On other devices it gives 262144 / 8 = 32768. The
 * constructor, get and put throw unless they are called on the main thread, so the class must
 * first be loaded there. clear and peek have no such check. peek reads a snapshot copy, so it does
 * not change recency.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.util.LruCache;

public final class ImageLruCache implements KeyValueCache<String, Drawable> {
    private static ImageLruCache instance;
    private LruCache<String, Drawable> cache;

    private int maxSizeKb;

    static {
        instance = new ImageLruCache();
    }

    private ImageLruCache() {
        this.checkMainThread();
        int nativeMemory;
        if (DeviceUtil2.isLargeMemoryDevice()) {
            nativeMemory = (int)(Runtime.getRuntime().maxMemory() / 1024L / 6L);

            if (nativeMemory < 8192) {
                nativeMemory = 8192;
            }
        } else {
            nativeMemory = (int)(Runtime.getRuntime().maxMemory() / 1024L / 8L);
        }

        this.maxSizeKb = nativeMemory;
        AppLogger.logInfo("appcache", "size of lru cache is " + this.maxSizeKb + "KB");
        this.cache = new DrawableLruCache(this, this.maxSizeKb);
    }

    /**
     * Returns bytes, which DrawableLruCache divides by 1024. Before HONEYCOMB_MR1 the size is
     * height times row bytes, and a drawable with no bitmap counts as 0.
     */
    static int getBitmapSize(BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();
        int size;
        if (bitmap == null) {
            size = 0;
        } else if (DeviceUtil2.hasHoneycombMr1()) {
            size = bitmap.getByteCount();
        } else {
            int rowBytes = bitmap.getRowBytes();
            size = bitmap.getHeight() * rowBytes;
        }
        return size;
    }

    public static ImageLruCache getInstance() {
        return instance;
    }

    @Override
    public final Drawable get(String key) {
        this.checkMainThread();
        return this.cache.get(key);
    }

    private static void checkMainThread() {
        if(Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLruCache must be invoked from the main thread.");
        }
    }

    @Override
    public final void clear() {
        this.cache.evictAll();
    }

    @Override
    public final boolean put(String key, Drawable value) {
        this.checkMainThread();
        this.cache.put(key, value);
        return true;
    }

    public final Drawable peek(String key) {
        return this.cache.snapshot().get(key);
    }
}

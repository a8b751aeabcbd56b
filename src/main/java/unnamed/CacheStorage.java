package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

/**
 * The app's local files (camera shots, crops) in one directory, with a memory cache of drawables
 * beside it. When the directory grows past the cache size limit, prepare() has a CacheTrimThread
 * delete its older half.
 */
public final class CacheStorage {

    private final File directory;

    private final RecyclingDrawableCache memoryCache;

    private final long maxBytes;

    private boolean trimming;

    CacheStorage(File directory, int memoryCacheKb, long maxBytes) {
        this.directory = directory;
        this.maxBytes = maxBytes;
        this.memoryCache = new RecyclingDrawableCache(this, memoryCacheKb);
    }

    /** Bytes of the drawable's bitmap; 0 without one. */
    static int getBitmapByteSize(BitmapDrawable drawable) {
        Bitmap bitmap = drawable == null ? null : drawable.getBitmap();
        return bitmap == null ? 0 : bitmap.getByteCount();
    }

    static void onTrimFinished(CacheStorage cache) {
        synchronized (cache) {
            cache.trimming = false;
        }
    }

    /** Creates the directory, and starts a trim when its files are over the limit. */
    public final void prepare() {
        if (!directory.exists()) {
            directory.mkdirs();
            return;
        }
        File[] files = directory.listFiles();
        long total = 0;
        if (files != null) {
            for (File f : files) {
                total += f.length();
            }
        }
        if (total > maxBytes) {
            synchronized (this) {
                if (trimming) {
                    return;
                }
                trimming = true;
            }
            new CacheTrimThread(this, directory).start();
        }
    }

    /** The file for a name in the directory. */
    public final File getFile(String name) {
        return new File(directory, name);
    }

    /** Creates an empty file for a name in the directory; null when it cannot be created. */
    public final File createFile(String name) {
        File file = getFile(name);
        try {
            directory.mkdirs();
            file.createNewFile();
        } catch (java.io.IOException e) {
            return null;
        }
        return file.exists() ? file : null;
    }

    /** Empties the memory cache. */
    public final void clear() {
        memoryCache.evictAll();
    }
}

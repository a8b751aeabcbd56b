/*
 * Process-wide FileCache sized from CacheConfig that also records when each key was last touched.
 * touch stores the elapsedRealtime time before updating the file's modification time. Both maps
 * use weak keys and synchronized wrappers, so an entry can disappear once its key string is no
 * longer referenced. stop clears both maps but leaves the files alone.
 */
package unnamed;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class TimedFileCache extends FileCache {
    private static TimedFileCache instance;
    private Map<String, Serializable> values = null;
    private Map<String, Long> timestamps = null;
    
    static {
        instance = new TimedFileCache();
    }
    
    private TimedFileCache() {
        super(CacheConfig.getInstance().getMaxCacheSize());
        this.values = Collections.synchronizedMap(new WeakHashMap());
        this.timestamps = Collections.synchronizedMap(new WeakHashMap());
    }
    
    public static TimedFileCache getInstance() {
        return instance;
    }
    
    @Override
    public final void touch(String key) {
        this.timestamps.put(key, SystemClock.elapsedRealtime());
        super.touch(key);
    }

    /** Forgets the kept values and touch times (after a cache clear); the files are left alone. */
    public final void stop() {
        this.values.clear();
        this.timestamps.clear();
    }
}

/*
 * put stores a string as both key and value, remove deletes it, and contains checks the set and
 * then the cache. Null arguments are ignored, and contains returns false for them.
 * CollectionManager reads, fills and evicts the cache field directly.
 */
package unnamed;

import android.support.v4.util.LruCache;

import java.util.HashSet;

/**
 * String membership store backed by an LruCache of 100 entries, where each string is stored as
 * its own value.
 */
public final class StringCache {
    private final int capacity = 100;
    /**
     * Public so CollectionManager can snapshot, fill and evict it. With the default entry size of
     * one, the least recently used entries drop out beyond 100.
     */
    public LruCache<String, String> cache = new LruCache<>(100);
    public HashSet<String> set = null;

    public final void put(String str) {
        if (str != null) {
            if (this.set == null && this.set != null) {
                if (this.set.size() > this.capacity) {
                    this.set.clear();
                }
                this.set.add(str);
            }
            this.cache.put(str, str);
        }
    }

    public final void remove(String str) {
        if (str != null) {
            if (this.set == null && this.set != null) {
                this.set.remove(str);
            }
            this.cache.remove(str);
        }
    }

    public final boolean contains(String str) {
        if (str != null) {
            if (this.set != null && this.set.contains(str)) {
                return true;
            }
            // get also marks the entry as recently used, delaying its eviction.
            if (this.cache.get(str) != null) {
                return true;
            }
        }
        return false;
    }
}

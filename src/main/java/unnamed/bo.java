package unnamed;

import android.support.v4.util.LruCache;

/**
 * The support library's LruCache under its shrunk name: a(key) gets, a(key, value) puts, a()
 * empties, b(key) looks without touching the order or the counts. Subclasses size entries with
 * c(value) and hear removals through a(evicted, key, oldValue, newValue).
 */
public class bo<K, V> extends LruCache<K, V> {

    public bo(int maxSize) {
        super(maxSize);
    }

    public final V a(K key) {
        return get(key);
    }

    public final V a(K key, V value) {
        return put(key, value);
    }

    public final void a() {
        evictAll();
    }

    public final V b(K key) {
        return snapshot().get(key);
    }

    protected void a(boolean evicted, K key, V oldValue, V newValue) {
    }

    protected int c(V value) {
        return 1;
    }

    @Override
    protected final void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
        a(evicted, key, oldValue, newValue);
    }

    @Override
    protected final int sizeOf(K key, V value) {
        return c(value);
    }
}

package unnamed;

/**
 * The support library's LruCache, where a subclass sizes an entry by its value alone.
 */
public class LruCache<K, V> extends android.support.v4.util.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected final int sizeOf(K key, V value) {
        return sizeOf(value);
    }

    /** The size of one entry in the cache's units; 1 by default. */
    protected int sizeOf(V value) {
        return 1;
    }
}

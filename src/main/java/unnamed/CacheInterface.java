package unnamed;

/**
 * A cache of whole objects by key. The disk cache behind the request queue is one: a network load
 * saves its parsed bean with saveObject, and a cache load reads it back with loadObject.
 */
public interface CacheInterface<K, V> {

    /** The object kept under the key, or null. */
    Object loadObject(Object key);

    /** Keeps the object under the key; false when it could not be kept. */
    boolean saveObject(Object key, Object value);

    /** Forgets what the cache knows in memory; kept files stay. */
    void clearMemory();
}

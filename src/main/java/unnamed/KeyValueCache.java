package unnamed;

/**
 * A cache of values by key.
 */
public interface KeyValueCache<K, V> {

    V get(K key);

    boolean put(K key, V value);

    void clear();
}

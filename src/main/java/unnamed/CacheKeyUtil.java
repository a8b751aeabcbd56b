package unnamed;

/**
 * The key under which a loaded address is kept in the disk cache when the address itself is not
 * found: the address without its query (the parameters added for the request).
 */
public final class CacheKeyUtil {

    private CacheKeyUtil() {
    }

    public static String toCacheKey(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}

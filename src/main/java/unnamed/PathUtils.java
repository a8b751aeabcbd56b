package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Paths and resource URLs with %-escapes.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** The path with its %-escapes decoded in the charset; null stays null. */
    public static String decode(String path, String charset) {
        if (path == null) {
            return null;
        }
        try {
            // a "+" in a path is a plus, not a space
            return URLDecoder.decode(path.replace("+", "%2B"), charset);
        } catch (UnsupportedEncodingException e) {
            return path;
        } catch (IllegalArgumentException e) {
            return path;
        }
    }
}

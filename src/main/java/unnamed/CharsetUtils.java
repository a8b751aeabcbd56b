/*
 * Shares a UTF-8 Charset constant and returns the name of the platform default charset.
 */
package unnamed;

import java.nio.charset.Charset;

public final class CharsetUtils {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static String defaultCharsetName() {
        return Charset.defaultCharset().name();
    }

    private static final Charset[] charsetCache = new Charset[3];
    private static int cacheIndex = 0;
}

/*
 * Logs an object's toString at debug level under one fixed tag; a null argument throws.
 */
package unnamed;

import android.util.Log;

public final class LogUtil {
    private static String tag = "ApplicationLog";

    public static void d(Object str) {
        Log.d(tag, str.toString());
    }
}

package unnamed;

import android.os.Build;
import android.text.TextUtils;

/**
 * The incremental build version of the system (e.g. a vendor ROM's own version), read once by
 * getInstance().
 */
public final class OsVersionUtil {

    private static OsVersionUtil instance;

    private final String systemVersion;

    private OsVersionUtil() {
        systemVersion = TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? null : Build.VERSION.INCREMENTAL;
    }

    public static synchronized OsVersionUtil getInstance() {
        if (instance == null) {
            instance = new OsVersionUtil();
        }
        return instance;
    }

    /** The incremental system version, or null when the system gives none. */
    public static String getSystemVersion() {
        return getInstance().systemVersion;
    }
}

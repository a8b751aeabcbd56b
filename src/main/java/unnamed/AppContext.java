package unnamed;

import android.content.Context;

/**
 * The application context, kept for the helpers that take none: the share helpers, which read
 * their strings through it, and DeviceUtil2 (set on its first getDeviceId).
 */
public final class AppContext {

    public static Context context;

    private AppContext() {
    }
}

package unnamed;

import android.content.Context;

/**
 * Application context kept for the share helpers, which read their strings through it.
 */
public final class AppContext {

    public static Context context;

    private AppContext() {
    }
}

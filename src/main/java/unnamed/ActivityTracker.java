package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the entry screen the app was last started through (the splash), without keeping it
 * alive.
 */
public final class ActivityTracker {

    private static WeakReference<Activity> tracked = new WeakReference<Activity>(null);

    private ActivityTracker() {
    }

    public static void track(Activity activity) {
        tracked = new WeakReference<Activity>(activity);
    }
}

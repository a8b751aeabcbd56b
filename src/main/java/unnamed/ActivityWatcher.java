package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the main screen while it lives, without keeping it alive.
 */
public final class ActivityWatcher {

    private static final ActivityWatcher instance = new ActivityWatcher();

    private WeakReference<Activity> main = new WeakReference<Activity>(null);

    private ActivityWatcher() {
    }

    public static ActivityWatcher getInstance() {
        return instance;
    }

    public void register(Activity activity) {
        main = new WeakReference<Activity>(activity);
    }
}

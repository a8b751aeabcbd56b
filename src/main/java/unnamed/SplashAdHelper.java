package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.tortemex.news2.service.SplashService;

/**
 * Keeps the device awake while the splash service fetches the splash ads, and restarts that fetch
 * when the splash refresh broadcast (ACTION) arrives.
 */
public final class SplashAdHelper {

    public static final String ACTION = "action.com.ifeng.news2.splash.REFRESH";

    private static PowerManager.WakeLock wakeLock;

    private SplashAdHelper() {
    }

    /** Takes a partial wake lock; each acquire is paired with one release. */
    public static synchronized void acquire(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "news2:splash");
            wakeLock.setReferenceCounted(true);
        }
        wakeLock.acquire();
    }

    public static synchronized void release(Context context) {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /** Fetches the splash ads again, without reporting an ad exposure. */
    public static void refresh(Context context) {
        Intent intent = new Intent(context, SplashService.class);
        intent.putExtra("showAdAction", false);
        context.startService(intent);
    }
}

package com.tortemex.news2.util;

import android.app.Activity;
import android.content.Intent;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.activity.SplashActivity;

/**
 * Restarts the app from the splash screen when it comes back after more than an hour in the
 * background, so the user starts from fresh content instead of stale pages.
 *
 * The screens call checkRestart twice on a return: from onResume with a resume mode, which
 * restarts, and from the foreground hook with a foreground mode, which only tells whether a
 * restart is under way (the start statistics are then skipped).
 */
public final class RestartManager {

    public static final int TYPE_RESUME = 0;
    public static final int RESUME_MODE = TYPE_RESUME;
    public static final int ON_RESUME = TYPE_RESUME;
    public static final int TYPE_FOREGROUND = 1;
    public static final int FOREGROUND_MODE = TYPE_FOREGROUND;
    public static final int ON_FOREGROUND = TYPE_FOREGROUND;
    public static final int ON_RESTART = 2;

    /** Time in the background after which the app starts over. */
    private static final long RESTART_INTERVAL = 3600 * 1000L;

    private static boolean restarting;

    private RestartManager() {
    }

    /**
     * @param lastUsingTime when the app went to the background, 0 when it has not yet
     * @return true when the app is being restarted
     */
    public static boolean checkRestart(Activity activity, long lastUsingTime, int mode) {
        boolean expired = lastUsingTime > 0
                && System.currentTimeMillis() - lastUsingTime >= RESTART_INTERVAL;
        if (mode == TYPE_FOREGROUND) {
            boolean result = restarting || expired;
            restarting = false;
            return result;
        }
        if (!expired || activity instanceof SplashActivity) {
            return false;
        }
        restarting = true;
        // Counted from now, so the restarted screens do not restart again.
        IfengNewsApp.sLastPushTime = System.currentTimeMillis();
        Intent exit = new Intent("action.com.qad.exit");
        exit.setPackage(activity.getPackageName());
        activity.sendBroadcast(exit);
        Intent splash = new Intent(activity, SplashActivity.class);
        splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(splash);
        activity.finish();
        return true;
    }
}

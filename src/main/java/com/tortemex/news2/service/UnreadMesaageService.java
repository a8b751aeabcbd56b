package com.tortemex.news2.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import unnamed.UserAccountPrefs;
import unnamed.UserMessageManager;

/**
 * While the main screen runs, asks every few minutes for the signed-in user's unread messages;
 * the message manager hands the answer to its listeners (the main screen shows the badge). It
 * asks only while the main screen is in front (isActive).
 */
public class UnreadMesaageService extends Service {

    /** True while the main screen is resumed. */
    public static boolean isActive = false;

    private static final long INTERVAL = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (isActive && UserAccountPrefs.isLoggedIn()) {
                UserMessageManager.getInstance().refreshUserMessages();
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(poll);
        handler.post(poll);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }
}

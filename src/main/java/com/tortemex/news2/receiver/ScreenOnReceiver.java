/*
 * When the screen turns on, disables push if the app is in the foreground, and stores the current
 * time as entryTime, the start point the screen-off receiver measures from.
 */
package com.tortemex.news2.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;

import com.tortemex.news2.IfengNewsApp;
import com.jaltavia.app.BaseBroadcastReceiver;

import unnamed.DeviceUtil2;

/**
 * 屏亮屏广播
 */

public class ScreenOnReceiver extends BaseBroadcastReceiver {


    @Override
    public final IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.setPriority(Integer.MAX_VALUE);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(DeviceUtil2.isAppForeground(context)){
            IfengNewsApp.getInstance().setPushEnabled(false);
        }
        // Written whether or not the app is in the foreground, so each screen-off measures from
        // the latest screen-on.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("entryTime", System.currentTimeMillis()).commit();
    }
}

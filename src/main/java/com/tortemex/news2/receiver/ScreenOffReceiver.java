/*
 * Works with the screen-on receiver. When the screen turns off, it stores the time in
 * sLastActiveTime and, if the app is in the foreground, adds the time since the stored entryTime
 * to the running DURATION_TIME total.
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
 * 屏电广播
 */

public class ScreenOffReceiver extends BaseBroadcastReceiver {


    @Override
    public final IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.setPriority(Integer.MAX_VALUE);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //记录停留时长
        IfengNewsApp.sLastActiveTime = System.currentTimeMillis();
        if(DeviceUtil2.isAppForeground(context)){
            long duration = IfengNewsApp.sLastActiveTime -
                            PreferenceManager.getDefaultSharedPreferences(context).getLong("entryTime",0);
            long configTime = PreferenceManager.getDefaultSharedPreferences(context).getLong("DURATION_TIME",0);
            // With entryTime 1,000, now 61,000 and a stored total of 5,000, the new total is
            // 65,000; commit writes it synchronously.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("DURATION_TIME", duration + configTime).commit();
        }
    }
}

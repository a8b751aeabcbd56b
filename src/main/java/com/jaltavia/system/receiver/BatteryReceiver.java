/*
 * Listens for battery-change broadcasts and reports the charge as a percentage, plus the raw
 * status, to each registered BatteryListener.
 */
package com.jaltavia.system.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.jaltavia.app.BaseBroadcastReceiver;

import java.util.LinkedList;

import unnamed.BatteryListener;

public class BatteryReceiver extends BaseBroadcastReceiver {
    private LinkedList<BatteryListener> listeners = new LinkedList<BatteryListener>();

    @Override
    public final IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        return filter;
    }
   
    @Override
    public void onReceive(Context context, Intent intent) {
        int scale = intent.getExtras().getInt(BatteryManager.EXTRA_SCALE);//最大电池值
        int currentLevel = intent.getExtras().getInt(BatteryManager.EXTRA_LEVEL);//当前电池值
        // The status is passed on unchanged as the BatteryManager status code.
        int status = intent.getExtras().getInt(BatteryManager.EXTRA_STATUS);
        for (BatteryListener bl : listeners) {
            // Scales the level to 0–100 with integer math, multiplying first so the fraction is
            // not lost: level 73 on scale 200 gives 7300/200 = 36.
            bl.onLevelChanged(100 * currentLevel / scale);
            bl.onStatusChanged(status);
        }
    }
}

/*
 * Sends a heartbeat statistic at most once per two-hour window, then rearms an RTC_WAKEUP alarm
 * that fires this receiver's action again. The time of the last recorded beat is kept in default
 * shared preferences under lastTime, so the spacing survives process restarts.
 */
package com.tortemex.news2.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;

public class HeartBeatBroadCastReceiver extends BroadcastReceiver {

    private long lastTime = 0;

    /**
     * Two hours in milliseconds: 1000*60*60*2 = 7,200,000.
     */
    private long heartBeatInterval = 1000*60*60*2L;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        //之前存储的时间
        lastTime = sp.getLong("lastTime",0);

        //再次启动的intent
        PendingIntent sender = PendingIntent.getBroadcast(context, 33405300, new EmptyIntent("com.tortemex.news2.action.HEART_BEAT"), PendingIntent.FLAG_CANCEL_CURRENT);

        //下次启动的时间间隔
        long intervalTime = heartBeatInterval;
        try {
            //当前时间
            long currentTime = System.currentTimeMillis();

            //间隔时间
            long delta = currentTime - lastTime;

            // A wake inside the window only reschedules for the rest of it: with delta 1,800,000
            // the alarm is set 5,400,000 ms ahead. A delta of zero or below, or one of a full
            // window or more, falls to the else branch and records a beat.
            if(delta > 0 && delta < heartBeatInterval)
            {
                //算出间隔到下次心跳还差多少时间
                intervalTime = heartBeatInterval - delta;
            }else
            {
                String stuNumPrefix = String.valueOf(currentTime);
                if(stuNumPrefix.length() > 4)
                {
                    // Drops the last three digits, turning milliseconds into whole seconds:
                    // 123456789 becomes 123456.
                    stuNumPrefix = stuNumPrefix.substring(0, stuNumPrefix.length()-3);
                }

                StatisticUtil.record(StatisticUtil.StatisticRecordAction.hb, "tm=" +stuNumPrefix);
                //记录本次行为时间
                sp.edit().putLong("lastTime",currentTime).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置下次心跳的闹钟
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Reached even when recording throws, because the catch only prints the trace.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalTime, sender);
    }
}

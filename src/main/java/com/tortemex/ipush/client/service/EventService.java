package com.tortemex.ipush.client.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tortemex.ipush.client.model.MsgModel;

import unnamed.EventServiceConnection;
import unnamed.MsgFeedbackConnection;

/**
 * Runs the push client's timed and user events: the alarm order binds PushService for a
 * heartbeat; the notification order (a tapped push notification) sends the click feedback and
 * opens the app.
 */
public class EventService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String order = intent == null ? null : intent.getStringExtra("OT");
        Context context = getApplicationContext();
        Intent push = new Intent(context, PushService.class);
        try {
            if ("com.tortemex.ipush.client.EVENT_ORDER_TYPE_ALARM".equals(order)) {
                context.bindService(push, new EventServiceConnection(this, context), Context.BIND_AUTO_CREATE);
            } else if ("com.tortemex.ipush.client.EVENT_ORDER_TYPE_NOTIFICATION".equals(order)) {
                MsgModel model = (MsgModel) intent.getSerializableExtra("NM");
                if (model != null) {
                    context.bindService(push, new MsgFeedbackConnection(this, model, "", context),
                            Context.BIND_AUTO_CREATE);
                    Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    if (launch != null) {
                        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(launch);
                    }
                }
            }
        } catch (Throwable e) {
            Log.w("EventService", "ErrMsg : " + e.getMessage());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}

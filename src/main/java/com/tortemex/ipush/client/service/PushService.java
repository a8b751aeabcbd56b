package com.tortemex.ipush.client.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.tortemex.ipush.client.model.MsgModel;

import org.json.JSONObject;

import unnamed.MessagePacket;
import unnamed.PushClientThread;
import unnamed.PushPreferences;
import unnamed.PushServiceBinder;

/**
 * Keeps the connection to the push server. A start order opens it on a PushClientThread and sets
 * the EventService alarm whose heartbeat orders keep it alive; each message the thread accepts
 * becomes a notification through PushPreferences.
 */
public class PushService extends Service {

    /** The service's state; PushPreferences stores it as its int value. */
    public enum State {
        init(0), running(1), paused(2), stopped(3);

        private final int value;

        State(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

        /** The state with that value, or null for one never stored (-1). */
        public static State getInstance(int value) {
            for (State s : values()) {
                if (s.value == value) {
                    return s;
                }
            }
            return null;
        }
    }

    /** Server ports, tried in order; the system property ipush.ports (comma-separated) overrides. */
    public static int[] ports = parsePorts(System.getProperty("ipush.ports", "8000,8001"));

    public State state = State.init;

    public PushClientThread connection;

    private PushServiceBinder binder;

    private static int[] parsePorts(String value) {
        String[] parts = value.split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new PushServiceBinder(this, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String order = intent == null ? null : intent.getStringExtra("OT");
        if ("com.tortemex.ipush.client.SERVICE_ORDER_TYPE_START".equals(order)) {
            if (State.stopped.equals(PushPreferences.getServiceState(this))) {
                stopSelf();
                return START_NOT_STICKY;
            }
            if (connection == null) {
                Log.d("PushService", "Connecting to the push server.");
                state = State.running;
                connection = new PushClientThread(this);
                connection.start();
            }
            setAlarm(this);
        }
        return START_STICKY;
    }

    /** Sends this service an order as a start intent. */
    public final void sendOrder(String order) {
        Intent intent = new Intent(this, PushService.class);
        intent.putExtra("OT", order);
        startService(intent);
    }

    /** Turns an accepted message into a notification and its broadcast. */
    public final void handleMessage(MessagePacket packet) {
        String content = "";
        try {
            content = new JSONObject(packet.getContent()).optString("content", "");
        } catch (Exception e) {
            Log.w("PushService", "ErrMsg : " + e.getMessage());
        }
        String appId = packet.appId != null ? packet.appId : getPackageName();
        MsgModel model = new MsgModel(appId, packet.msgId, packet.title, content, packet.getContent());
        PushPreferences.sendNotification(this, model);
    }

    @Override
    public void onDestroy() {
        if (connection != null) {
            connection.closeClient();
            connection = null;
        }
        state = State.paused;
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.cancel(alarmIntent(this));
        super.onDestroy();
    }

    /** The EventService alarm that beats every PushPreferences.getHeartBeatTime minutes. */
    private static void setAlarm(Context context) {
        long interval = PushPreferences.getHeartBeatTime(context) * 60 * 1000L;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval,
                interval, alarmIntent(context));
    }

    private static PendingIntent alarmIntent(Context context) {
        Intent intent = new Intent(context, EventService.class);
        intent.putExtra("OT", "com.tortemex.ipush.client.EVENT_ORDER_TYPE_ALARM");
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}

// Stand-in for the Xiaomi push SDK's MiPushClient: registers locally and lets a test hand messages to the app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

/**
 * No push service is reached. registerPush gives a local registration id and reports it to the
 * receiver as a "register" command; deliverMessage hands a message to the app's receiver while the
 * app is registered and push is not paused.
 */
public class MiPushClient {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_MESSAGE = "mipush_message";
    static final String EXTRA_COMMAND = "mipush_command";

    private static String regId;
    private static boolean paused;

    /** True on a device with the system push service; here the system property mipush.miui says so. */
    public static boolean shouldUseMIUIPush(Context context) {
        return Boolean.getBoolean("mipush.miui");
    }

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = UUID.randomUUID().toString();
        }
        paused = false;
        Intent intent = newIntent(context);
        intent.putExtra(EXTRA_COMMAND, new MiPushCommandMessage("register", 0, Collections.singletonList(regId)));
        context.sendBroadcast(intent);
    }

    public static synchronized void unregisterPush(Context context) {
        regId = null;
    }

    public static synchronized void pausePush(Context context, String category) {
        paused = true;
    }

    public static synchronized void resumePush(Context context, String category) {
        paused = false;
    }

    /** The registration id, or null while not registered. */
    public static synchronized String getRegId(Context context) {
        return regId;
    }

    /**
     * Hands a message to the app's receiver as the push service would. Returns false, sending
     * nothing, while unregistered or paused.
     */
    public static synchronized boolean deliverMessage(Context context, MiPushMessage message) {
        if (regId == null || paused) {
            return false;
        }
        Intent intent = newIntent(context);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
        return true;
    }

    private static Intent newIntent(Context context) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        return intent;
    }
}

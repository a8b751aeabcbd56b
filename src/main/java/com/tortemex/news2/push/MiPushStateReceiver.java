/*
 * Adjusts Xiaomi push on connectivity-change broadcasts. It acts only when MIUI push should be
 * used and the network is connected, resuming push if the app's push setting is active and pausing
 * it otherwise. Any other action or state leaves push untouched.
 */
package com.tortemex.news2.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushClient;

import unnamed.PushUtil;
import unnamed.StringUtil2;
import unnamed.NetworkState;

public class MiPushStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (StringUtil2.shouldUseMiuiPush(context) && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) && NetworkState.isConnected()) {
            if (PushUtil.isPushActivated(context)) {
                MiPushClient.resumePush(context, null);
            } else {
                MiPushClient.pausePush(context, null);
            }
        }
    }
}

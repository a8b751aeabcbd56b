/*
 * When push is active, re-broadcasts every ad subscription whose scheduled time equals the time
 * carried by this broadcast as a push message, then schedules the next ad push.
 */
package com.tortemex.news2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tortemex.news2.bean.AdSubscriptionBean;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.PushUtil;
import unnamed.AdSubscriptionManager;

/**
 * AdPushReceiver
 */

public class AdPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 广告推送的时间
        long timer = intent.getLongExtra("com.tortemex.news2.push.adPushTimeKey", 0);

        if (PushUtil.isPushActivated(context)) {
            List<AdSubscriptionBean> list = ApiUrls.adSubscriptions;

            for (AdSubscriptionBean bean : list) {
                // Matching uses exact equality on the long time; a broadcast without the extra
                // gets 0 and so matches only subscriptions whose time is also 0.
                if (bean.getTime() == timer) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("message", bean.getContent());
                    bundle.putString("aid", bean.getDocumentId());
                    bundle.putString("sound", "notification_sound");
                    bundle.putString("type", bean.getType());
                    // 用于推送
                    Intent iPushIntent = new Intent("action.com.ifeng.news2.push.IPUSH_MESSAGE");
                    // The fields travel together in one bundle extra, which receivers of the push
                    // action read title, message, aid, sound and type from.
                    iPushIntent.putExtra("extra.com.ifeng.news2.push.bundle", bundle);
                    context.sendBroadcast(iPushIntent);
                    AdSubscriptionManager.scheduleAdPush(context);
                }
            }

        }

    }
}

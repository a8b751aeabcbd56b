package com.tortemex.news2.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.PushBeanParser;
import unnamed.PushUtil;

/**
 * Shows the pushed messages the app broadcasts to itself: iPush's received message (its JSON,
 * an IPushBean), the message bundle sent by the Xiaomi, ad and pass-through paths, and the
 * wake-up notice.
 */
public class IPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle;
        if ("com.tortemex.ipush.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            IPushBean bean = (IPushBean) new PushBeanParser().parse(intent.getStringExtra("Msg"));
            if (bean == null) {
                return;
            }
            bundle = new Bundle();
            bundle.putString("title", bean.getTitle());
            bundle.putString("message", bean.getContent());
            if (bean.getExtra() != null) {
                bundle.putString("aid", bean.getExtra().getAid());
                bundle.putString("type", bean.getExtra().getType());
                bundle.putString("sound", bean.getExtra().getSound());
            }
            // notifyType 2 is the pass-through stream.
            bundle.putInt("mi_push_type", bean.getNotifyType() == 2 ? 1 : 0);
        } else {
            bundle = intent.getBundleExtra("extra.com.ifeng.news2.push.bundle");
        }
        if (bundle != null && PushUtil.isPushActivated(context)) {
            PushUtil.showPush(context, bundle);
        }
    }
}

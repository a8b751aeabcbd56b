/*
 * On any broadcast it receives, creates an API object through WXAPIFactory and registers the app
 * id with it, passing the same id to both calls.
 */
package com.tortemex.news2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.WXAPIFactory;

/**
 * AppRegister
 */

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").registerApp("YOUR_WECHAT_APP_ID");
    }
}

/*
 * Handles only the SplashAdHelper action: if the application's holder has a cover, shows the
 * splash ad URL on it, then asks SplashAdHelper to refresh.
 */
package com.tortemex.news2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortemex.news2.IfengNewsApp;

import unnamed.ApiUrls;
import unnamed.SplashAdHelper;
import unnamed.AdsLayoutBase;
import unnamed.AdCoverHolder;

/**
 * SplashBroadcastReceiver
 */

public class SplashBroadcastReceiver extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (SplashAdHelper.ACTION.equals(action)) {
            new AdsLayoutBase();
            AdCoverHolder holder = IfengNewsApp.getInstance().getHttpManager();
            if (holder != null && holder.getCover() != null) {
                holder.getCover().showCover(ApiUrls.splashAdUrl);
            }
            // Runs even when there is no holder or cover, so only the showCover step depends on
            // them.
            SplashAdHelper.refresh(context);
        }
    }
}

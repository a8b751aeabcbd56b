package com.tortemex.news2.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.widget.SlidingMenu;

import unnamed.AppLogger;

/**
 * One-shot receiver: after its first broadcast it re-syncs the pages and unregisters itself. It
 * holds a reference to the activity.
 */
public class NewsMasterFragmentActivity$UpdateChannelBroadReceiver extends BroadcastReceiver {
    final NewsMasterFragmentActivity activity;

    public NewsMasterFragmentActivity$UpdateChannelBroadReceiver(NewsMasterFragmentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppLogger.devMode) {
            AppLogger.logError(this, "UpdateChannelBroadReceiver#onReceive:");
        }
        // The pages are rebuilt before moving, so currentIndex points into the updated list.
        this.activity.notifyChannelChange();
        NewsMasterFragmentActivity.viewPager.setCurrentItem(NewsMasterFragmentActivity.getCurrentIndex(this.activity));
        this.activity.channelMenu.focusItem(NewsMasterFragmentActivity.getCurrentIndex(this.activity));
        this.activity.needsChannelRefresh = false;
        if (this.activity.hasNewIntentChannel && !SlidingMenu.slidingEnabled) {
            this.activity.closeMenuAndSelect();
            this.activity.hasNewIntentChannel = false;
        }
        // Unregistered before clearing restart-pending, which matches the check in onDestroy.
        this.activity.getApplicationContext().unregisterReceiver(this);
        ((IfengNewsApp) this.activity.getApplication()).clearRestartPending();
    }
}

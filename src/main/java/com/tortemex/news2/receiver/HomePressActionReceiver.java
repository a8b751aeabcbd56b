package com.tortemex.news2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.HomePressListener;

/**
 * Registered for ACTION_CLOSE_SYSTEM_DIALOGS; tells its listener when the reason is the home key.
 */
public class HomePressActionReceiver extends BroadcastReceiver {

    private HomePressListener listener;

    public void setListener(HomePressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))) {
            listener.onHomePressed();
        }
    }
}

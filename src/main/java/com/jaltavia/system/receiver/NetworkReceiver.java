/*
 * Handles connectivity broadcasts and tells registered listeners whether the device is
 * disconnected, on Wi-Fi or on mobile data. addListener and removeListener keep listeners in an
 * ordered list with no duplicates. onReceive queries the active network once per broadcast and
 * fires one kind of callback on every listener.
 */
package com.jaltavia.system.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaltavia.app.BaseBroadcastReceiver;

import java.util.LinkedList;

import unnamed.NetworkChangeListener;

public class NetworkReceiver extends BaseBroadcastReceiver {
    private LinkedList<NetworkChangeListener> listeners = new LinkedList<NetworkChangeListener>();

    @Override
    public final IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return filter;
    }

    public final void addListener(NetworkChangeListener l) {
        // The contains check stops a listener from being added twice and so notified twice per
        // broadcast.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public final void removeListener(NetworkChangeListener l) {
        listeners.remove(l);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Having no active network is treated the same as having a network that is not connected.
        if (activeNetInfo == null) {
            for (NetworkChangeListener ncl : listeners)
                ncl.onDisconnected();
        } else {
            boolean currentStatus = activeNetInfo.isConnected();
            if (!currentStatus) {
                for (NetworkChangeListener ncl : listeners) {
                    ncl.onDisconnected();
                }
            } else if (activeNetInfo.getType() == 1) {
                for (NetworkChangeListener ncl : listeners) {
                    ncl.onWifiConnected();
                }
            } else if (activeNetInfo.getType() == 0) {
                for (NetworkChangeListener ncl : listeners) {
                    ncl.onMobileConnected();
                }
            }
        }
    }
}

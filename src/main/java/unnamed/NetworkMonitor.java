package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the context that NetworkState reads the connection with, and tells its
 * NetworkChangeListeners when the connection changes.
 */
public final class NetworkMonitor {

    static volatile Context context;

    private static final NetworkMonitor instance = new NetworkMonitor();

    public final List<NetworkChangeListener> listeners = new ArrayList<NetworkChangeListener>();

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return instance;
    }

    public static NetworkMonitor getInstance(Context c) {
        instance.init(c);
        return instance;
    }

    public final void init(Context c) {
        if (c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    /** Takes the context to read the current connection with. */
    public static void update(Context c) {
        instance.init(c);
    }

    public final void addListener(NetworkChangeListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final boolean isConnected() {
        return NetworkState.isConnected();
    }

    /** 1 wifi, 2 mobile, 0 none. */
    public final int getNetworkType() {
        if (NetworkState.isWifi()) {
            return 1;
        }
        return NetworkState.isMobileConnected() ? 2 : 0;
    }

    /** Tells every listener about the connection the device has now. */
    public final void notifyChange() {
        List<NetworkChangeListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<NetworkChangeListener>(listeners);
        }
        for (NetworkChangeListener l : copy) {
            if (NetworkState.isWifi()) {
                l.onWifiConnected();
            } else if (NetworkState.isMobileConnected()) {
                l.onMobileConnected();
            } else {
                l.onDisconnected();
            }
        }
    }
}

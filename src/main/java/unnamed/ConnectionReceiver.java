package unnamed;

import android.content.Context;

/**
 * Hears connectivity changes from the app's NetworkReceiver and passes them on to the listeners
 * of NetworkMonitor (the widgets among them), which read the new connection from NetworkState.
 */
public final class ConnectionReceiver implements NetworkChangeListener {

    private static ConnectionReceiver instance;

    private final Context context;

    private ConnectionReceiver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ConnectionReceiver getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionReceiver(context);
        }
        return instance;
    }

    private void changed() {
        NetworkMonitor.getInstance(context).notifyChange();
    }

    @Override
    public final void onWifiConnected() {
        changed();
    }

    @Override
    public final void onMobileConnected() {
        changed();
    }

    @Override
    public final void onDisconnected() {
        changed();
    }
}

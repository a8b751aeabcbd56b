package unnamed;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

/**
 * Keeps the kind of connection the device has ("wifi", "mobile" or "none") and the mobile signal
 * level (0..4) up to date: the connection from the app's NetworkReceiver, the signal from the
 * TelephonyManager it is registered with.
 */
public final class NetworkStateListener extends PhoneStateListener implements NetworkChangeListener {

    private static NetworkStateListener instance;

    private volatile String connection;

    private volatile int signalLevel;

    private NetworkStateListener(Context context) {
        NetworkMonitor.update(context);
        connection = NetworkState.isWifi() ? "wifi" : NetworkState.isConnected() ? "mobile" : "none";
    }

    public static synchronized NetworkStateListener getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkStateListener(context);
        }
        return instance;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        if (signalStrength != null) {
            signalLevel = signalStrength.getLevel();
            AppLogger.logDebug("ifeng", "signal level " + signalLevel + " on " + connection);
        }
    }

    @Override
    public final void onWifiConnected() {
        changed("wifi");
    }

    @Override
    public final void onMobileConnected() {
        changed("mobile");
    }

    @Override
    public final void onDisconnected() {
        changed("none");
    }

    private void changed(String now) {
        AppLogger.logInfo("ifeng", "connection " + connection + " -> " + now);
        connection = now;
    }
}

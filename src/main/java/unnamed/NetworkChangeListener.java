package unnamed;

/**
 * Told by NetworkReceiver which kind of connection the device has after a connectivity change.
 */
public interface NetworkChangeListener {

    void onWifiConnected();

    void onMobileConnected();

    void onDisconnected();
}

package unnamed;

/**
 * The NetworkState checks under the name some screens use.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isConnected() {
        return NetworkState.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return NetworkState.isConnected();
    }

    public static boolean isWifi() {
        return NetworkState.isWifi();
    }

    public static boolean isMobileConnected() {
        return NetworkState.isMobileConnected();
    }

    public static boolean isFastNetwork() {
        return NetworkState.isFastNetwork();
    }
}

package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's connection as the app sees it: read from ConnectivityManager with the context that
 * NetworkMonitor or UrlUtil was given. Without any context the device counts as connected over
 * wifi.
 */
public final class NetworkState {

    private NetworkState() {
    }

    static Context context() {
        Context c = NetworkMonitor.context;
        return c != null ? c : UrlBuilder.context;
    }

    static NetworkInfo activeInfo() {
        Context c = context();
        if (c == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isConnected() {
        if (context() == null) {
            return true;
        }
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        if (context() == null) {
            return true;
        }
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** A 2G mobile connection: GPRS, EDGE, CDMA, 1xRTT or iDEN. */
    public static boolean isSlowMobile() {
        if (!isMobileConnected()) {
            return false;
        }
        switch (activeInfo().getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
            default:
                return false;
        }
    }

    /** Wifi, or a 4G mobile connection. */
    public static boolean isFastNetwork() {
        if (isWifi()) {
            return true;
        }
        return isMobileConnected() && activeInfo().getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    /** "wifi", "2g", "3g", "4g" or "none". */
    public static String getNetworkTypeName() {
        if (!isConnected()) {
            return "none";
        }
        if (isWifi()) {
            return "wifi";
        }
        if (isSlowMobile()) {
            return "2g";
        }
        return isFastNetwork() ? "4g" : "3g";
    }
}

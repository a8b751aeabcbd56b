package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;

/**
 * Device facts: ids, app version, platform level checks, the last known location and whether the
 * app is in front.
 */
public final class DeviceUtil2 {

    private DeviceUtil2() {
    }

    private static boolean sdkAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    public static boolean hasHoneycomb() {
        return sdkAtLeast(Build.VERSION_CODES.HONEYCOMB);
    }

    public static boolean hasHoneycombMr1() {
        return sdkAtLeast(Build.VERSION_CODES.HONEYCOMB_MR1);
    }

    public static boolean isHoneycombOrLater() {
        return hasHoneycomb();
    }

    public static boolean isHoneycombOrAbove() {
        return hasHoneycomb();
    }

    /** android.content.ClipboardManager exists from Honeycomb on. */
    public static boolean supportsNewClipboard() {
        return hasHoneycomb();
    }

    /** From Honeycomb on bitmaps live on the Java heap and need no reference counting. */
    public static boolean canUseBitmapDrawable() {
        return hasHoneycomb();
    }

    /** Round-corner images are drawn from a copy on the newer platforms. */
    public static boolean isLowEndDevice() {
        return hasHoneycomb();
    }

    public static boolean shouldCopyBitmap() {
        return hasHoneycomb();
    }

    /** The large-heap memory class is reported from Honeycomb on. */
    public static boolean isLargeMemoryDevice() {
        return hasHoneycomb();
    }

    /** The suggestion drop-down of the account fields needs the newer AutoCompleteTextView. */
    public static boolean isSuggestEnabled() {
        return hasHoneycomb();
    }

    public static boolean isDropDownDismissNeeded() {
        return hasHoneycomb();
    }

    /** The video page is laid out over the whole screen, status bar included, from KitKat on. */
    public static boolean isFullView() {
        return sdkAtLeast(Build.VERSION_CODES.KITKAT);
    }

    public static boolean isIntentResolvable(Intent intent) {
        return isIntentAvailable(intent);
    }

    public static boolean isIntentAvailable(Intent intent) {
        PackageManager manager = AppContext.context.getPackageManager();
        return !manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True while one of the app's activities is the top task. */
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (context.getPackageName().equals(process.processName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * The telephony device id, else the Android id, else the serial number. The first call (from
     * IfengNewsApp.onCreate) keeps the application context in AppContext for the helpers here
     * that take none.
     */
    public static String getDeviceId(Context context) {
        if (AppContext.context == null) {
            AppContext.context = context.getApplicationContext();
        }
        String id = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                id = manager.getDeviceId();
            }
        } catch (SecurityException e) {
            id = null;
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            id = Build.SERIAL;
        }
        return id;
    }

    public static String getUserKey(Context context) {
        return getDeviceId(context);
    }

    public static String getMacAddress(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getSoftVersion(Context context) {
        return getVersionName(context);
    }

    /** The platform, e.g. "android_15". */
    public static String getMos() {
        return "android_" + Build.VERSION.RELEASE;
    }

    public static String getUserAgent() {
        return Build.MODEL;
    }

    private static String location(String key, String defValue) {
        return PreferenceUtil.getString(AppContext.context, key, defValue);
    }

    /** The location LocationReceiver stored last. */
    public static String getLatitude() {
        return location("ifeng_latitude", "0");
    }

    public static String getLongitude() {
        return location("ifeng_longitude", "0");
    }

    public static String getCity() {
        return location("ifeng_city", "");
    }
}

package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Device and app facts for the games module's usage reports (UmsAgent). */
public final class UmsUtils {

    private UmsUtils() {
    }

    public static void printLog(String tag, String message) {
        if (AppLogger.devMode) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static String getTag(Context context) {
        return context.getClass().getSimpleName();
    }

    /** 1 sends each report at once; anything else keeps reports (see UmsAgent.setReportPolicy). */
    public static int getReportPolicy(Context context) {
        return context.getSharedPreferences("ums_agent_online_setting_" + context.getPackageName(), Context.MODE_PRIVATE)
                .getInt("ums_local_report_policy", 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }

    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The "UMS_APPKEY" meta-data of the application, or null. */
    public static String getAppKey(Context context) {
        try {
            android.os.Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString("UMS_APPKEY");
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceId(Context context) {
        return AppUtils.getDeviceId2(context);
    }

    public static String getUserId(Context context) {
        return context.getSharedPreferences("ums_user", Context.MODE_PRIVATE).getString("user_id", "");
    }

    /** "WIFI", the mobile network's subtype name, or "" without a connection. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getSubtypeName();
    }

    public static boolean hasWifi(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
    }

    public static boolean hasGravity(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return manager != null && manager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null;
    }

    /** No position is looked up for the reports; enabled is the reporting switch. */
    public static LocationInfo getLocation(Context context, boolean enabled) {
        return new LocationInfo();
    }
}

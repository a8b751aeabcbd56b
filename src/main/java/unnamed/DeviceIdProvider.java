package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * The device facts that requests and the push registration carry: device id, app version, MAC
 * address, system version and device type. initDeviceInfo() runs once in the main process.
 */
public final class DeviceIdProvider {

    private static volatile boolean initialized;
    private static String osVersion = Build.VERSION.RELEASE;
    private static String deviceType = Build.MODEL;

    private DeviceIdProvider() {
    }

    public static String getDeviceId(Context context) {
        return DeviceUtil2.getDeviceId(context);
    }

    public static String getAppVersion(Context context) {
        return DeviceUtil2.getAppVersion(context);
    }

    public static String getMacAddress(Context context) {
        return DeviceUtil2.getMacAddress(context);
    }

    public static void initDeviceInfo() {
        osVersion = Build.VERSION.RELEASE;
        deviceType = Build.MANUFACTURER + " " + Build.MODEL;
        initialized = true;
    }

    public static String getOsVersion() {
        return osVersion;
    }

    public static String getDeviceType() {
        return deviceType;
    }

    /**
     * True once the device information is known on a platform that can do the heavier image work
     * (the blurred avatar header of the menu).
     */
    public static boolean isEnabled() {
        return initialized && DeviceUtil2.hasHoneycomb();
    }
}

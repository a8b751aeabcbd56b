/*
 * Builds strings that identify the device and the app: a URL-encoded pair of model and OS release,
 * and the installed version name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.net.URLEncoder;

/**
 * 文件介绍：设备信息
 */
public final class DeviceInfo {
	/**
	 * These static fields are not assigned anywhere in this class.
	 */
	public static String userAgent;
	public static String deviceId;
	public static String appVersion;
	public static String channel;

	public static String getUserAgent() {
		String ua = "IFENGVIDEO5_Platform_Android";
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(android.os.Build.MODEL);
			sb.append("_");
			sb.append(android.os.Build.VERSION.RELEASE);
			// Model and release, joined by an underscore, are URL-encoded as UTF-8, so spaces
			// become '+'. Any exception falls back to the fixed platform string.
			ua = URLEncoder.encode(sb.toString(), "utf-8");
		}
		catch (Exception e) {
			ua = "IFENGVIDEO5_Platform_Android";
		}
		return ua;
	}

	/**
	 * 获取版本信息
	 */
	public static String getAppVersionName(Context context) {
		// Stays empty if the package manager cannot find this package.
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

}

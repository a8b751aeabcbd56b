/*
 * Static helpers that ask the Android system for device, app and network details and post
 * notifications. getDeviceId3 is the only method that keeps state: when the telephony id looks
 * invalid, it falls back to an id generated once and kept in the app's private preferences file,
 * the same file PushPreferences uses. isServiceRunning looks for PushService only within the
 * calling app's own package.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Android公共
 */
public final class AndroidHelper {

	// imei Known Fake Ids
	private static Set<String> knownFakeIds = null;

	static {
		// Ids that getDeviceId3 rejects by exact string match, on top of its pattern checks.
		knownFakeIds = new HashSet<String>();
		knownFakeIds.add("0");
		knownFakeIds.add("111111111111111");
		knownFakeIds.add("004999010640000");
		knownFakeIds.add("353867052181927");
		knownFakeIds.add("352751019523267");
		knownFakeIds.add("358673013795895");
		knownFakeIds.add("353163056681595");
		knownFakeIds.add("352273017386340");
		knownFakeIds.add("353627055437761");
		knownFakeIds.add("351869058577423");
		knownFakeIds.add("12345678");
	}

	/**
	 * 获取Android系统版本号
	 * 
	 * @return
	 */
	public static String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取设备Id
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceId3(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The id read here is rejected when it is null or empty, is one character repeated (the
		// ^(.)\1*$ backreference, e.g. all zeros), is shorter than 8, is in knownFakeIds, or
		// contains 123456789.
		String imei = tm.getDeviceId();
		// 判断Id是否有效
		if (imei == null || imei.equals("")
				|| imei.matches("^(.)\\1*$") || imei.length() < 8
				|| knownFakeIds.contains(imei) || imei.contains("123456789")) {
			// 需要读取本地存储的deviveId
			SharedPreferences sp = context.getSharedPreferences(
					"com.tortemex.ipush", Context.MODE_PRIVATE);
			// The stored fallback is returned as it is, without the validity checks above.
			imei = sp.getString("PUSH_DEVICE_ID", "");
			if ("".equals(imei)) {
				// A random UUID's first 12 characters are 8 hex digits, a hyphen and 3 more, so
				// the id is 15 characters long. Committing it keeps the same id on every later
				// call.
				imei = "IP-"
						+ UUID.randomUUID().toString().substring(0, 12);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("PUSH_DEVICE_ID",
						imei);
				editor.commit();
			}
		}
		return imei;
	}

	/**
	 * 弹出通知
	 * 
	 * @param context
	 * @param notificationId
	 * @param title
	 * @param content
	 * @param intent
	 */
	public static void showNotification(Context context, int notificationId,
			String title, String content, PendingIntent intent) {
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Uses the app's own icon and an empty ticker text, stamped with the current time.
		Notification notification = new Notification(context.getApplicationInfo().icon, "", System.currentTimeMillis());
		notification.setLatestEventInfo(context, title, content, intent);
		notification.defaults = Notification.DEFAULT_ALL;
		// This assignment replaces any other flags; auto-cancel removes the notification when the
		// user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// The package name tag plus the id identify the notification, so reusing an id within this
		// package replaces the earlier one.
		nm.notify(context.getPackageName(), notificationId, notification);
	}

	/**
	 * 获取手机型号
	 * 
	 * @return
	 */
	public static String getModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * 获取应用的包名
	 * 
	 * @param context
	 * @return
	 */
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * 获取手机的品牌
	 * 
	 * @return
	 */
	public static String getBrand() {
		return android.os.Build.BRAND;
	}

	/**
	 * 获取客户端版本号
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (NameNotFoundException e) {
			// 返回空的版本号
		}
		// Stays an empty string when the package lookup fails.
		return versionName;
	}

	/**
	 * 检查服务是否运行
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isServiceRunning(Context context) {
		boolean result = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service, so the limit cuts none off.
		List<RunningServiceInfo> lstRunningService = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		for (RunningServiceInfo serviceInfo : lstRunningService) {
			// Also matching the package ignores the same service class running in another app.
			if ("com.tortemex.ipush.client.service.PushService".equals(serviceInfo.service
					.getClassName())
					&& context.getPackageName().equals(
							serviceInfo.service.getPackageName())) {
				result = true;
				break;
			}
		}
		Log.d("AndroidHelper", "checkService result : " + result);
		return result;
	}

	/**
	 * 网络连接检测
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// A network that exists but is not available counts as no network.
		if (null != info && info.isAvailable()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取网络连接类型
	 * 
	 * @param context
	 * @return -1 为无可用网络
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (null != info && info.isAvailable()) {
			// The active network's ConnectivityManager type constant, such as TYPE_WIFI or
			// TYPE_MOBILE.
			return info.getType();
		} else {
			return -1;
		}
	}
}

/*
 * Lazily created singleton over the "user_account" SharedPreferences file. The getters and setters
 * are static and read the static prefs field that the private constructor fills, so getInstance,
 * or one of its aliases, must run once before any of them, or prefs is null. Writes use apply()
 * and are committed asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;

public class UserAccountPrefs {

	/**
	 * Set only by the constructor.
	 */
	private static SharedPreferences prefs;
	private static UserAccountPrefs instance;


	private UserAccountPrefs() {
		prefs = IfengNewsApp.getInstance().getSharedPreferences("user_account", 0);
	}
	
	public static UserAccountPrefs getInstance() {
		if (instance == null) {
			synchronized (UserAccountPrefs.class) {
				if (instance == null) {
					instance = new UserAccountPrefs();
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * A missing key reads as null here; getBoolean defaults to false.
	 */
	public static String getString(String key) {
		return prefs.getString(key, null);
	}

	public static void putLong2(String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}

	public static void putString2(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public static void putBoolean2(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	public static UserAccountPrefs getSharedInstance() {
		return getInstance();
	}

	public static boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	/**
	 * A missing key reads as -1, the same value HeadImageCallback2 stores for uploadHeadTime.
	 */
	public static long getLong(String key) {
		return prefs.getLong(key, -1L);
	}

	/**
	 * Logged in means both token and uid are stored and non-empty.
	 */
	public static boolean isLoggedIn() {
		return !TextUtils.isEmpty(getString("token"))
				&& !TextUtils.isEmpty(getString("uid"));
	}

	/**
	 * Removes every key, token and uid included, so isLoggedIn is false afterwards.
	 */
	public static void clearAll() {
		prefs.edit().clear().apply();
	}

	public static boolean checkLoggedIn() {
		return getSharedInstance().isLoggedIn();
	}
	
	// The same calls under the other names that callers use.
	public static UserAccountPrefs init() {
		return getInstance();
	}

	public static UserAccountPrefs load() {
		return getInstance();
	}

	public static UserAccountPrefs current() {
		return getInstance();
	}

	public static UserAccountPrefs getDefault() {
		return getInstance();
	}

	public static String getValue(String key) {
		return getString(key);
	}

	public static void putString(String key, String value) {
		putString2(key, value);
	}

	public static void putBoolean(String key, boolean value) {
		putBoolean2(key, value);
	}

	public static void putLong(String key, long value) {
		putLong2(key, value);
	}

}

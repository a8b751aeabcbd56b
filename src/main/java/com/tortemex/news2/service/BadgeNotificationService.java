/*
 * Sets the launcher badge count to the msg_count extra, choosing delivery paths from
 * Build.MANUFACTURER. As an IntentService it handles intents one at a time on a worker thread.
 * Three branches match substrings of the lowercased manufacturer; they are separate if statements,
 * so a name matching more than one runs each matching branch. Each branch catches and logs its own
 * exceptions.
 */
package com.tortemex.news2.service;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

import unnamed.AppLogger;

public class BadgeNotificationService extends IntentService {

	public BadgeNotificationService() {
		super("NotificationService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		AppLogger.logDebug("ifeng", "NotificationService");
		String manufacture = Build.MANUFACTURER;
		AppLogger.logDebug("ifeng", "manufacture : " + manufacture);
		// A missing extra gives 0, which the first branch turns into a hidden badge.
		int count = intent.getIntExtra("msg_count", 0);
		if (manufacture != null) {
			// Locale.US keeps lowercasing independent of the device locale.
			boolean isHTC = manufacture.toLowerCase(Locale.US).contains("htc");
			boolean isSony = manufacture.toLowerCase(Locale.US).contains("sony");
			boolean isSamsung = manufacture.toLowerCase(Locale.US).contains("samsung");

			if (isSony) {
				try {
					// Reuses the incoming intent, replacing its action and adding extras, so
					// msg_count goes out alongside the badge fields.
					intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
					intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", "com.tortemex.news2.activity.SplashActivity");
					if(count == 0){
						intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", false);
					}else {
						intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", true);
					}
					intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
					intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", "com.tortemex.news2");
					sendBroadcast(intent);
				} catch (Exception e) {
					AppLogger.logError("ifeng", "Sony : " + e.getLocalizedMessage());
				}
			}
			if (isHTC) {
				try {
					// Two broadcasts are sent: one keyed by package name, one keyed by the
					// flattened component of the splash activity.
					Intent shortcut = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
					shortcut.putExtra("packagename", "com.tortemex.news2");
					shortcut.putExtra("count", count);
					sendBroadcast(shortcut);
					shortcut = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
					shortcut.putExtra("com.htc.launcher.extra.COMPONENT", new ComponentName(this, "com.tortemex.news2.activity.SplashActivity").flattenToShortString());
					shortcut.putExtra("com.htc.launcher.extra.COUNT", count);
					sendBroadcast(shortcut);
				} catch (Exception e) {
					AppLogger.logError("ifeng", "HTC : " + e.getLocalizedMessage());
				}

			}
			if (isSamsung) {
				try {
					final String CONTENT_URI = "content://com.sec.badge/apps";
					ContentResolver contentResolver = getContentResolver();
					Uri uri = Uri.parse(CONTENT_URI);
					ContentValues contentValue = new ContentValues();
					contentValue.put("package", "com.tortemex.news2");
					contentValue.put("class", "com.tortemex.news2.activity.SplashActivity");
					contentValue.put("badgecount", count);

					// Updates the row for this package and class; when update reports 0 rows, a
					// new row is inserted, so the count is written whether or not a row existed.
					int update = contentResolver.update(uri, contentValue, "package=? AND class=?", new String[] { "com.tortemex.news2", "com.tortemex.news2.activity.SplashActivity" });
					if (update == 0) {
						contentResolver.insert(uri, contentValue);
					}
				} catch (IllegalArgumentException e) {
					// ContentResolver throws IllegalArgumentException for a URI no provider
					// handles; that case is logged separately.
					AppLogger.logError("ifeng", "Samsung1F : " + e.getLocalizedMessage());
				} catch (Exception e) {
					AppLogger.logError("ifeng", "Samsung : " + e.getLocalizedMessage());
				}
			}

		}
	}
}

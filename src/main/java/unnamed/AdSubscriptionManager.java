/*
 * Holds the shared list of ad push subscriptions in ApiUrls and arms a wake-up alarm for the next
 * future entry. addSubscription and removeSubscription change the list, then save it and re-arm
 * the alarm, in that order. loadSubscriptions reads the per-device file back and drops it once it
 * passes a fixed age. All state is static and unsynchronized.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tortemex.news2.bean.AdSubscriptionBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class AdSubscriptionManager {
  /**
   * Only a true value lets saveSubscriptions write to disk; it starts false.
   */
  private static boolean saveEnabled = false;

  public static void scheduleAdPush(Context context) {
    // Picks the first entry still in the future. That entry is the nearest only while the list
    // stays sorted by time, as addSubscription keeps it; with no entry ahead, nothing is armed or
    // cancelled.
    for (AdSubscriptionBean ad : ApiUrls.adSubscriptions) {
      if (ad.getTime() <= System.currentTimeMillis()) {
        continue;
      }
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      Intent intent = new Intent();
      intent.setAction("com.tortemex.news2.push.AdPushActive");
      intent.putExtra("com.tortemex.news2.push.adPushTimeKey", ad.getTime());
      // FLAG_CANCEL_CURRENT with request code 0 cancels any earlier pending broadcast for this
      // action, so only one such alarm stays armed; the receiver gets the chosen time from the
      // extra.
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
      alarmManager.set(AlarmManager.RTC_WAKEUP, ad.getTime(), pendingIntent);
      if (AppLogger.devMode) {
        AppLogger.logDebug("AdSubscriptionUtil", "sendMessage ");
      }
      break;
    }
  }

  public static boolean addSubscription(Context context, AdSubscriptionBean ad) {
    boolean success = false;
    // An entry already present by equals is ignored and false is returned.
    if (!ApiUrls.adSubscriptions.contains(ad)) {
      ApiUrls.adSubscriptions.add(ad);
      Collections.sort(ApiUrls.adSubscriptions, new AdTimeComparator());
      saveSubscriptions(context);
      scheduleAdPush(context);
      success = true;
      if (AppLogger.devMode) {
        AppLogger.logDebug("AdSubscriptionUtil", "addSubscription:" + ad);
      }
    }
    return success;
  }

  public static ArrayList<AdSubscriptionBean> loadSubscriptions(Context context) {
    ArrayList<AdSubscriptionBean> ads = null;
    try {
      File file = context.getFileStreamPath("ifeng_adPush+" + DeviceUtil2.getDeviceId(context) + ".dat");
      // A file past the age limit is deleted and null is returned; an IOException also yields
      // null, so callers must handle null.
      if ((file.exists()) && (file.lastModified() < System.currentTimeMillis() - 889032704)) {
        file.delete();
      } else {
        if (AppLogger.devMode) {
          AppLogger.logDebug("AdSubscriptionUtil", "loadAdSubscription :config load");
        }
        ads = (ArrayList) FileUtils.readObject(context.getFileStreamPath("ifeng_adPush+" + DeviceUtil2.getDeviceId(context) + ".dat"));
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return ads;
  }

  public static boolean removeSubscription(Context context, AdSubscriptionBean ad) {
    boolean success = false;
    if (ApiUrls.adSubscriptions.contains(ad)) {
      ApiUrls.adSubscriptions.remove(ad);
      saveSubscriptions(context);
      scheduleAdPush(context);
      success = true;
      if (AppLogger.devMode) {
        AppLogger.logDebug("AdSubscriptionUtil", "removeSubscription:" + ad);
      }
    }
    return success;
  }

  private static void saveSubscriptions(Context context) {
    if ((ApiUrls.adSubscriptions != null) && (saveEnabled)) {
      try {
        if (false) {
          throw (IOException) null;
        }
        FileUtils.writeSerializable(context.getFileStreamPath("ifeng_adPush+" + DeviceUtil2.getDeviceId(context) + ".dat"), ApiUrls.adSubscriptions);
        if (AppLogger.devMode) {
          AppLogger.logDebug("AdSubscriptionUtil", "saveAdSubscription ");
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}

/*
 * Sends a badge count to BadgeNotificationService as the "msg_count" extra. Clearing sends zero
 * and also stores zero in the badge-count preference, while setting a count leaves that preference
 * untouched.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tortemex.news2.service.BadgeNotificationService;

public final class BadgeUtils {
    public static void clearBadge(Context context) {
        if (AppLogger.devMode) {
            AppLogger.logDebug("BadgeUtils", "clearBadge" + context);
        }
        Intent intent = new Intent(context, BadgeNotificationService.class);
        intent.putExtra("msg_count", 0);
        context.startService(intent);
        // The application context is used so the stored count is written the same way whichever
        // component called.
        PreferenceUtil.putInt(context.getApplicationContext(), "ifeng_badge_key", 0);
    }

    public static void setBadge(Context context, int num) {
        Intent intent = new Intent(context, BadgeNotificationService.class);
        intent.putExtra("msg_count", num);
        context.startService(intent);
        if (AppLogger.devMode) {
            AppLogger.logDebug("BadgeUtils", "setBadge" + context);
        }
    }
}

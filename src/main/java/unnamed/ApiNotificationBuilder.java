/*
 * Builds a platform Notification with Notification.Builder from two sources held by a
 * NotificationBuilder. The holder's own fields supply the title, texts, content intent, large
 * icon, number and a RemoteViews. The legacy Notification it carries supplies timing, icon, sound,
 * vibration, lights, defaults and the flag bits.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

final class ApiNotificationBuilder implements NotificationBuilderImpl {
    @Override
    public final Notification build(NotificationBuilder b) {
        Context context = b.context;
        Notification notification = b.notification;
        CharSequence contentTitle = b.contentTitle;
        CharSequence contentText = b.contentText;
        CharSequence contentInfo = b.contentInfo;
        // The holder's contentView goes to setTicker as the ticker view, while setContent takes
        // the Notification's own contentView.
        RemoteViews tickerView = b.contentView;
        int number = b.number;
        PendingIntent contentIntent = b.contentIntent;
        PendingIntent deleteIntent = b.deleteIntent;
        Bitmap largeIcon = b.largeIcon;

        // Each boolean setter tests one bit of notification.flags; for example, flags =
        // FLAG_AUTO_CANCEL | FLAG_ONGOING_EVENT turns on auto-cancel and ongoing but not
        // only-alert-once. The holder's deleteIntent is passed as the full-screen intent, with
        // high priority when FLAG_HIGH_PRIORITY is set, while setDeleteIntent takes the
        // Notification's deleteIntent.
        return new Notification.Builder(context)
            .setWhen(notification.when)
            .setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView)
            .setTicker(notification.tickerText, tickerView)
            .setSound(notification.sound, notification.audioStreamType)
            .setVibrate(notification.vibrate)
            .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
            .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
            .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
            .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
            .setDefaults(notification.defaults)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentInfo(contentInfo)
            .setContentIntent(contentIntent)
            .setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(deleteIntent,
                (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
            .setLargeIcon(largeIcon)
            .setNumber(number)
            .getNotification();
    }
}

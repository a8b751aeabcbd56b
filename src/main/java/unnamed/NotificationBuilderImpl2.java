/*
 * Turns a NotificationBuilder's values into a platform Notification. It combines fields held on
 * the builder with those on its base notification. The builder supplies the title, texts, intents,
 * large icon, number and progress; the base notification supplies the time, icons, content view,
 * sound, vibration, lights, defaults and flags.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

final class NotificationBuilderImpl2 implements  NotificationBuilderImpl {
    @Override
    public Notification build(NotificationBuilder b) {
        Context context = b.context;
        Notification n = b.notification;
        CharSequence contentTitle = b.contentTitle;
        CharSequence contentText = b.contentText;
        CharSequence contentInfo = b.contentInfo;
        RemoteViews tickerView = b.contentView;
        int number = b.number;
        PendingIntent contentIntent = b.contentIntent;
        PendingIntent fullScreenIntent = b.deleteIntent;
        Bitmap largeIcon = b.largeIcon;
        int progressMax = b.progressMax;
        int progress = b.progress;
        boolean indeterminate = b.indeterminate;
        Notification notification =   new Notification.Builder(context)
                .setWhen(n.when)
                .setSmallIcon(n.icon, n.iconLevel)
                .setContent(n.contentView)
                .setTicker(n.tickerText, tickerView)
                .setSound(n.sound, n.audioStreamType)
                .setVibrate(n.vibrate)
                .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(n.defaults)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentInfo(contentInfo)
                .setContentIntent(contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setFullScreenIntent(fullScreenIntent,
                        (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon)
                .setNumber(number)
                .setProgress(progressMax, progress, indeterminate)
                .getNotification();

        return notification;
    }
}

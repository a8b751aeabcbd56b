/*
 * Builds a platform Notification.Builder from an existing Notification plus separately supplied
 * fields, and can attach an inbox style to it. The constructor copies timing, icon, content view,
 * ticker, sound, vibration, lights, defaults, flags and delete intent from the notification, and
 * takes titles, texts, intents, large icon, number, progress and priority from its arguments.
 * showInboxStyle must run after construction because it wraps the builder stored there.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Wraps a {@link android.app.Notification.Builder} that is filled from an existing
 * {@link android.app.Notification} and the given fields.
 */
final class NotificationBuilderCompat {
    /**
     * Set once by the constructor and read by showInboxStyle; package-visible so code in this
     * package can build from it.
     */
    Notification.Builder builder;

    public NotificationBuilderCompat(Context context,
                                     Notification notification,
                                     CharSequence contentTitle,
                                     CharSequence contentText,
                                     CharSequence contentInfo,
                                     RemoteViews tickerView,
                                     int number,
                                     PendingIntent contentIntent,
                                     PendingIntent fullScreenIntent,
                                     Bitmap largeIcon,
                                     int progressMax,
                                     int progress,
                                     boolean progressIndeterminate,
                                     boolean useChronometer,
                                     int priority,
                                     CharSequence subText) {
        // Boolean settings are extracted from the flags bit field, e.g. flags containing
        // FLAG_AUTO_CANCEL yield setAutoCancel(true); the full-screen intent's high-priority
        // switch likewise comes from FLAG_HIGH_PRIORITY on the source notification.
        this.builder = new Notification.Builder(context)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, tickerView)
                .setSound(notification.sound, notification.audioStreamType)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                        // and all the flags
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSubText(subText)
                .setContentInfo(contentInfo)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(fullScreenIntent,
                        (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon)
                .setNumber(number)
                .setUsesChronometer(useChronometer)
                .setPriority(priority)
                .setProgress(progressMax, progress, progressIndeterminate);
    }

    /**
     * The summary line is set only when hasSummaryInfo is true, and each entry of texts becomes
     * one inbox line in list order; an empty list adds no lines.
     */
    public void showInboxStyle(CharSequence bigContentTitle, boolean hasSummaryInfo, CharSequence summaryText, ArrayList<CharSequence> texts) {
        Notification.InboxStyle inboxStyle
                = new Notification.InboxStyle(builder)
                .setBigContentTitle(bigContentTitle);
        if (hasSummaryInfo) {
            inboxStyle.setSummaryText(summaryText);
        }
        for (CharSequence text : texts) {
            inboxStyle.addLine(text);
        }

    }
}

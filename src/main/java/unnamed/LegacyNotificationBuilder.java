/*
 * Builds a notification the legacy way. It writes title, text and content intent into the
 * builder's own Notification object and returns that same instance, changed in place.
 */
package unnamed;

import android.app.Notification;

final class LegacyNotificationBuilder implements NotificationBuilderImpl {

    @Override
    @SuppressWarnings("deprecation")
    public final Notification build(NotificationBuilder builder) {

        final Notification notification = builder.notification;
        notification.setLatestEventInfo(
                builder.context,
                builder.contentTitle,
                builder.contentText,
                builder.contentIntent);

        // Any positive defaults value adds the high-priority flag. Zero or negative values leave
        // the flags as they were.
        if (builder.defaults > 0) {
            notification.flags |= Notification.FLAG_HIGH_PRIORITY;
        }

        return notification;
    }
}

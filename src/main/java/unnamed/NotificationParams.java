/*
 * Holds the values a NotificationBuilder2 collects before build; boxed fields left null mean not
 * set, and build then keeps the Notification's own default.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.net.Uri;
import android.widget.RemoteViews;

final class NotificationParams {
	final NotificationBuilder2 owner;
	RemoteViews contentView;
	CharSequence contentTitle;
	CharSequence ticker;
	CharSequence contentText;
	Integer smallIcon;
	Integer iconLevel;
	boolean autoCancel;
    boolean noClear;
	PendingIntent contentIntent;
	PendingIntent deleteIntent;
	Uri sound;
	long[] vibrate;
	Integer ledColor;
	Integer ledOnMs;
	Integer ledOffMs;
	Integer number;
	Integer defaults;
	boolean ongoing;
	int streamType;
	long when;

	NotificationParams(NotificationBuilder2 notificationBuilder2) {
		this.owner = notificationBuilder2;
		streamType = Notification.STREAM_DEFAULT;
		// The timestamp is taken when the builder is created, not when build runs.
		when = System.currentTimeMillis();
	}

}

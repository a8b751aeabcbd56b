/*
 * Assembles an android.app.Notification in the older field-based style, using setLatestEventInfo.
 * Setters store values in a NotificationParams object, and build copies only the values that were
 * set onto a new Notification, applying defaults and flag bits. build fills a missing title from
 * the ticker and a missing content intent with an empty one before checking that enough content is
 * present.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AndroidRuntimeException;
import android.widget.RemoteViews;

/**
 * 构造器模式的低版本通知框
 */
public final class NotificationBuilder2 {
	/**
	 * Package-private so NotificationParams can reach it through owner; build reads it, so it is
	 * set by then, even though params is created before the constructor body runs.
	 */
	Context context;
	private NotificationParams params = new NotificationParams(this);

	public NotificationBuilder2(Context context) {
		this.context = context;
	}

	public final Notification build() {
		Notification notification = new Notification();
		// With no title, the ticker doubles as the title, so a builder given only a ticker passes
		// the check below.
		if (params.contentTitle == null)
			params.contentTitle = params.ticker;
		if (params.contentIntent == null)
			params.contentIntent = PendingIntent.getActivity(params.owner.context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
		// Without a custom view, and once the defaults above are applied, a missing ticker is what
		// triggers this exception.
		if (params.contentView == null && (params.ticker == null || params.contentTitle == null || params.contentIntent == null))
			throw new AndroidRuntimeException("A notification must at least have tickerText,contentTitle,and contentIntent.Or have one customContentView");

		if (params.smallIcon != null) {
			notification.icon = params.smallIcon;
			if (params.iconLevel != null)
				notification.iconLevel = params.iconLevel;
		} else {
			// When no icon is set, the application's own icon is used and iconLevel is ignored.
			notification.icon = params.owner.context.getApplicationInfo().icon;
		}

		if (params.contentView == null) {
			// The standard layout is filled from the title, text and intent; a custom view
			// replaces this path entirely.
			notification.setLatestEventInfo(params.owner.context, params.contentTitle, params.contentText, params.contentIntent);
		} else {
			notification.contentView = params.contentView;
			if (params.contentIntent == null)
				throw new AndroidRuntimeException("A custom notification must at least have cotentIntent");
			notification.contentIntent = params.contentIntent;
		}

		if (params.defaults != null)
			notification.defaults = params.defaults;
		if (params.ticker != null)
			notification.tickerText = params.ticker;
		if (params.sound != null)
			notification.sound = params.sound;
		if (params.vibrate != null)
			notification.vibrate = params.vibrate;
		if (params.ledColor != null) {
			notification.ledARGB = params.ledColor;
			notification.ledOffMS = params.ledOffMs;
			notification.ledOnMS = params.ledOnMs;
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		}
		if (params.number != null)
			notification.number = params.number;

		// Copied without checks, so unset values remain null, the time the builder was created and
		// STREAM_DEFAULT.
		notification.deleteIntent = params.deleteIntent;
		notification.when = params.when;
		notification.audioStreamType = params.streamType;

		if (params.autoCancel)
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		if (params.ongoing)
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
		// setNoClear ends up here as FLAG_ONLY_ALERT_ONCE.
		if (params.noClear)
			notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		return notification;
	}

	public final NotificationBuilder2 setSmallIcon(int icon) {
		params.smallIcon = icon;
		return this;
	}

	public final NotificationBuilder2 setContentIntent(PendingIntent intent) {
		params.contentIntent = intent;
		return this;
	}

	public final NotificationBuilder2 setSound(Uri sound) {
		params.sound = sound;
		return this;
	}

	/**
	 * 设置一个自定义的布局
	 */
	public final NotificationBuilder2 setContent(RemoteViews rv) {
		params.contentView = rv;
		return this;
	}

	public final NotificationBuilder2 setContentText(CharSequence contenText) {

		params.contentText = contenText;
		return this;
	}

	public final NotificationBuilder2 setAutoCancel(boolean autoCancel) {
		params.autoCancel = autoCancel;
		return this;
	}

    public final NotificationBuilder2 setNoClear() {
        params.noClear = true;
        return this;
    }

	public final NotificationBuilder2 setContentTitle(CharSequence contenText) {
		params.contentTitle = contenText;
		return this;
	}

	public final NotificationBuilder2 setTicker(CharSequence ticker) {
		params.ticker = ticker;
		return this;
	}
}

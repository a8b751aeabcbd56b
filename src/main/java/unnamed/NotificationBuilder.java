/*
 * Fluent builder that collects notification settings; each setter returns this so calls can chain.
 * Some setters write straight into the wrapped Notification (icon, ticker, defaults, time, flags),
 * while others only fill builder fields such as style and the progress values. build hands the
 * whole builder to NotificationBuilderFactory.impl, which returns the final Notification.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

public final class NotificationBuilder {

    Context context;

    public Notification notification;

    public CharSequence contentTitle;

    public CharSequence contentText;

    public PendingIntent contentIntent;

    PendingIntent deleteIntent;

    Bitmap largeIcon;

    /**
     * Linked both ways with BaseTextItem.owner; see setStyle.
     */
    BaseTextItem style;

    CharSequence contentInfo;

    CharSequence subText;

    int number;

    RemoteViews contentView;

    /**
     * This field is separate from notification.defaults; setDefaults changes only the latter.
     */
    int defaults;

    ArrayList<NotificationAction> actions = new ArrayList<>();

    int progress;

    int progressMax;

    boolean indeterminate;

    boolean ongoing;

    /**
     * Sets or clears bits in notification.flags and leaves all other bits alone. Starting from 0
     * with FLAG_AUTO_CANCEL, true sets that bit and a later false clears it back to 0.
     */
    private void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public NotificationBuilder(Context context) {
        notification = new Notification();
        this.context = context;

        // The post time is already set here, so setShowWhen is only needed to refresh it later.
        notification.when = System.currentTimeMillis();
        // -1 is the platform's Notification.STREAM_DEFAULT value.
        notification.audioStreamType = -1;
        defaults = 0;
    }

    public final NotificationBuilder setSmallIcon() {
        notification.icon = 2130837907;
        return this;
    }

    public final NotificationBuilder setStyle(BaseTextItem style) {
        // Passing the style already set does nothing, and passing null clears the field. A new
        // style gets this builder as its owner; the nested setStyle call then finds the same style
        // already stored and returns at once, so the recursion stops after one level.
        if (this.style != style) {
            this.style = style;
            if (this.style != null) {
                BaseTextItem currentStyle = this.style;
                if (currentStyle.owner != this) {
                    currentStyle.owner = this;
                    if (currentStyle.owner != null) {
                        currentStyle.owner.setStyle(currentStyle);
                    }
                }
            }
        }

        return this;
    }

    public final NotificationBuilder setTicker(CharSequence tickerText) {
        notification.tickerText = tickerText;
        return this;
    }

    /**
     * Asks for the default sound, vibration and light.
     */
    public final NotificationBuilder setDefaults() {
        notification.defaults = Notification.DEFAULT_ALL;
        return this;
    }

    /**
     * Stamps the notification with the time it is posted.
     */
    public final NotificationBuilder setShowWhen() {
        notification.when = System.currentTimeMillis();
        return this;
    }

    public final NotificationBuilder setAutoCancel(boolean autoCancel) {
        setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
        return this;
    }

    public final NotificationBuilder resetProgress() {
        progress = 0;
        progressMax = 0;
        indeterminate = false;
        return this;
    }

    /**
     * Unlike setAutoCancel, this method can only set its flag, never clear it.
     */
    public final NotificationBuilder setOnlyAlertOnce() {
        setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        return this;
    }

    /**
     * Returns whatever NotificationBuilderFactory.impl builds from the builder's current state.
     */
    public final Notification build() {
        return NotificationBuilderFactory.impl.build(this);
    }
}

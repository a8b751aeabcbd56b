package unnamed;

import android.app.Notification;

/**
 * Turns the settings held by a NotificationBuilder into a Notification for one platform level.
 */
interface NotificationBuilderImpl {

    Notification build(NotificationBuilder builder);
}

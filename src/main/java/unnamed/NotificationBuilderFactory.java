package unnamed;

import android.os.Build;

/**
 * Holds the NotificationBuilderImpl for the running platform: big styles from API 16, progress
 * from 14, Notification.Builder from 11, the old fields before that.
 */
final class NotificationBuilderFactory {

    static final NotificationBuilderImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= 16) {
            impl = new NotificationBuilderImpl3();
        } else if (Build.VERSION.SDK_INT >= 14) {
            impl = new NotificationBuilderImpl2();
        } else if (Build.VERSION.SDK_INT >= 11) {
            impl = new ApiNotificationBuilder();
        } else {
            impl = new LegacyNotificationBuilder();
        }
    }

    private NotificationBuilderFactory() {
    }
}

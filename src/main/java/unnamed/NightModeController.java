package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Keeps the values of the night-mode mask (ScreenBrightnessMask) current: the mask color follows
 * the system brightness, so a change of the brightness settings recomputes it.
 */
public final class NightModeController {

    private static ContentObserver observer;

    private NightModeController() {
    }

    /** Watches the brightness settings; registering again replaces nothing. */
    public static void registerObserver(final ContentResolver resolver) {
        if (observer != null || resolver == null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                ScreenBrightnessMask.updateBrightnessColor(resolver);
            }
        };
        resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), false, observer);
        resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), false, observer);
    }

    /** Computes the mask color and the status bar height once, before the first screen shows. */
    public static void scheduleAlarm(Context context) {
        ScreenBrightnessMask.updateBrightnessColor(context.getContentResolver());
        ScreenBrightnessMask.updateStatusBarHeight(context);
    }
}

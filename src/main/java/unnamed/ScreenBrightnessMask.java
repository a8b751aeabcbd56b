/*
 * Night-mode overlay that lays a translucent black view over an activity or window, tinted from
 * the system brightness setting. The static values are shared by all instances, and showMask reads
 * both, so updateBrightnessColor and updateStatusBarHeight should run first. Each instance tracks
 * at most one overlay in maskView, which the remove methods detach.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public final class ScreenBrightnessMask {
    /**
     * Stays -1 until updateStatusBarHeight runs; as a layout height, -1 equals MATCH_PARENT.
     */
    public static int statusBarHeight = -1;
    public static int unsetValue = Integer.MIN_VALUE;
    public static int brightnessColor = Integer.MIN_VALUE;
    private TextView maskView;
    private Context context;

    public ScreenBrightnessMask(Context context) {
        this.context = context;
        maskView = null;
    }

    /**
     * In manual mode the color is black with alpha (brightness/2)+28, so brightness 255 gives
     * alpha 155 and 0 gives 28. Automatic mode, an unknown mode, a null resolver or a missing
     * setting all leave unsetValue, which as ARGB is black at alpha 128.
     */
    public static void updateBrightnessColor(ContentResolver contentResolver) {
        try {
            int brightnessMode;
            if (contentResolver == null) {
                brightnessMode = -1;
            } else {
                brightnessMode = Settings.System.getInt(contentResolver, "screen_brightness_mode");
            }

            brightnessColor = unsetValue;

            if (brightnessMode == 0) {
                brightnessColor = (Settings.System.getInt(contentResolver, "screen_brightness") >> 1) + 28 << 24;
            } else if (brightnessMode == 1) {
                brightnessColor = unsetValue;
            } else {
                brightnessColor = unsetValue;
            }
        } catch (Settings.SettingNotFoundException exception) {
            exception.printStackTrace();
            brightnessColor = unsetValue;
        }

    }

    public static void updateStatusBarHeight(Context context) {
        statusBarHeight = (int) (1.2 * ScreenUtil.getStatusBarHeight(context));
    }

    /**
     * Replaces maskView without detaching any earlier overlay, so remove first, as recreateMask
     * does.
     */
    public final void showMask() {
        maskView = new TextView(context);
        WindowManager.LayoutParams mParams =
                new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, statusBarHeight, 2, 24, -3);
        maskView.setBackgroundColor(brightnessColor);
        ((Activity) context).addContentView(maskView, mParams);
    }

    /**
     * Adds a full-size overlay only in night mode. It is not kept in maskView, so the remove
     * methods never detach it.
     */
    public final void showMaskInWindow(Window window) {
        if (AppConfig.nightMode) {
            TextView mask = new TextView(context);
            WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(-1, -1, 2, 24, -3);
            mask.setBackgroundColor(brightnessColor);
            window.addContentView(mask, mParams);
        }
    }

    /**
     * Assumes the mask is still attached to a parent; removeMaskSafely tolerates a detached view.
     */
    public final void removeMask() {
        if (maskView != null) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
            maskView = null;
        }
    }

    public final void recreateMask() {
        removeMask();
        if (AppConfig.nightMode) {
            showMask();
        }
    }

    public final void showMaskIfEnabled() {
        if (AppConfig.nightMode) {
            showMask();
        }
    }

    public final void removeMaskSafely() {
        if (maskView != null) {
            if (maskView.getParent() != null && maskView.getParent() instanceof ViewGroup) {
                ((ViewGroup) maskView.getParent()).removeView(maskView);
            }

            maskView = null;
        }
    }
}

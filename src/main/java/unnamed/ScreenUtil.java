package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels and the screen descriptions sent to the server. A screen narrower than
 * 480 pixels counts as restricted: it gets low-quality images and no animated gifs.
 */
public final class ScreenUtil {

    private static final int RESTRICTED_WIDTH = 480;

    private ScreenUtil() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5F);
    }

    public static int adjustHeight(Context context, float px) {
        return pxToDp(context, px);
    }

    public static boolean isRestricted(Context context) {
        return Math.min(getScreenWidth(context), getScreenHeight(context)) < RESTRICTED_WIDTH;
    }

    public static boolean useLowQualityImage(Context context) {
        return isRestricted(context);
    }

    public static boolean shouldSkipGif(Context context) {
        return isRestricted(context);
    }

    /** Width and height in pixels, e.g. "720x1280". */
    public static String getScreenSpec(Context context) {
        return getScreenWidth(context) + "x" + getScreenHeight(context);
    }

    /** Width, height and density, e.g. "720x1280x320". */
    public static String getScreenInfo(Context context) {
        return getScreenSpec(context) + "x" + metrics(context).densityDpi;
    }
}

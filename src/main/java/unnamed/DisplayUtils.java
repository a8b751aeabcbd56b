/*
 * Screen helpers that convert dp to pixels from the display density, size a layout to a 16:9 band
 * based on the shorter screen side, and check orientation by comparing the default display's pixel
 * width and height.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * @category 屏幕显示设备相关的工具类
 */
public final class DisplayUtils {
    /**
     * 
     * dp转像素绝对值
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        // densityDpi / 160 is the scale factor, and adding 0.5 rounds to the nearest pixel before
        // the int cast; at 240 dpi, 5 dp gives 5 * 1.5 + 0.5 = 8.0, so 8 px.
        int px = (int) (dp * (displayMetrics.densityDpi / 160.0f) + 0.5);
        return px;
    }

    /**
     * 让view布局横向填满，以屏幕较短边为宽按16:9显示
     * @param layout view布局
     * @param context 上下文
     */
    @SuppressLint("InlinedApi")
    public static void fitLayoutToScreen(RelativeLayout layout, Context context) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout
                .getLayoutParams();

        int width = ScreenUtil.getScreenWidth(context);
        int height = ScreenUtil.getScreenHeight(context);

        // Using the shorter side keeps the height the same in both orientations; for 720x1280, wi
        // = 720 and he = round(720 / 1.777...) = 405.
        int wi = width <= height ? width : height;
        float scale = 16 / 9f;
        int he = Math.round(wi / scale);
        layoutParams.height = he ;
        // Only the height is fixed while the width fills the parent, so the band is exactly 16:9
        // only when the parent is as wide as the shorter screen side.
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.setLayoutParams(layoutParams);
        layout.requestLayout();
    }
	
    /**
     * 
     * 判断是否为横向
     */
    public static boolean isLandscape(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        boolean isLandscape = false;
        // Equal width and height count as portrait.
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
        return isLandscape;
    }
}

package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Shows or hides the soft keyboard of an input view.
 */
public final class InputMethodUtil {

    private InputMethodUtil() {
    }

    public static void toggleSoftInput(Context context, View view, boolean visible) {
        KeyboardUtil.setKeyboardVisible(context, view, visible);
    }

    public static void setSoftInputVisible(Context context, View view, boolean visible) {
        KeyboardUtil.setKeyboardVisible(context, view, visible);
    }

    public static void toggleKeyboard(Context context, View view, boolean visible) {
        KeyboardUtil.setKeyboardVisible(context, view, visible);
    }
}

package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for a view, or hides it from the view's window.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void setKeyboardVisible(Context context, View view, boolean visible) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null || view == null) {
            return;
        }
        if (visible) {
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setSoftInputVisible(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }

    public static void toggleKeyboard(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }
}

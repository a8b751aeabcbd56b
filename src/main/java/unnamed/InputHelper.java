package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Tracks whether an activity's soft keyboard is showing. BaseFragmentActivity tells it when the
 * activity is first shown and last hidden; while the keyboard shows, leaving the activity does
 * not count as going to the background.
 */
public final class InputHelper {

    private final Activity activity;
    private boolean hidden;

    public InputHelper(Activity activity) {
        this.activity = activity;
    }

    private InputMethodManager manager() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void onShow() {
        hidden = false;
    }

    public void onHide() {
        hidden = true;
    }

    public boolean isHidden() {
        return hidden;
    }

    /** True while the keyboard is open for a view of this activity. */
    public boolean isShowing() {
        InputMethodManager manager = manager();
        View focus = activity.getCurrentFocus();
        return manager != null && focus != null && manager.isActive(focus) && manager.isAcceptingText();
    }

    public void hideInput(View view) {
        InputMethodManager manager = manager();
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

package unnamed;

import android.widget.CompoundButton;

import com.jaltavia.app.BaseFragmentActivity;

/**
 * The "also share to WeChat moments" box of a comment panel: the choice is kept in pengyouOpen
 * and in the "isPengyouOpen" preference.
 */
public final class PengyouCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final BaseFragmentActivity activity;

    public PengyouCheckListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.pengyouOpen = isChecked;
        activity.preferences.edit().putBoolean("isPengyouOpen", isChecked).commit();
    }
}

package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jaltavia.app.BaseFragmentActivity;

/**
 * The "also post to Weibo" box of a comment panel. Ticking it without a bound Weibo account
 * leaves it unticked and opens the Weibo auth page; otherwise the choice is kept in weiboOpen
 * and in the "isWeiboOpen" preference.
 */
public final class WeiboCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final BaseFragmentActivity activity;
    private final CheckBox checkBox;

    public WeiboCheckListener(BaseFragmentActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked && ShareAccountStore.getToken(activity, "sina") == null) {
            checkBox.setChecked(false);
            AuthConfig config = LoginTracker.entries.get("sina");
            if (config != null) {
                config.platform.bind(activity, config);
            }
            return;
        }
        activity.weiboOpen = isChecked;
        activity.preferences.edit().putBoolean("isWeiboOpen", isChecked).commit();
    }
}

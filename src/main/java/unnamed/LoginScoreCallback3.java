/*
 * Records in preferences that the login score was added. onSuccess stores the current time and
 * sets the added flag, onUpdate only sets the flag, and failures change nothing.
 */
package unnamed;

import com.tortemex.news2.activity.UserHomePageActivity;

public final class LoginScoreCallback3 implements UpdateCallback {
    final UserHomePageActivity activity;

    public LoginScoreCallback3(UserHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUpdate(Object obj) {
        // Unlike onSuccess, this stores no timestamp.
        PreferenceUtil.putValue(UserHomePageActivity.getHostActivityOther(this.activity), "loginScroeAddedKey", Boolean.valueOf(true));
    }

    @Override
    public final void onFailure(Object obj) {
    }

    @Override
    public final void onSuccess(Object obj) {
        PreferenceUtil.putLong(UserHomePageActivity.getHostActivity(this.activity), "loginScroeTimeKey", System.currentTimeMillis());
        PreferenceUtil.putValue(UserHomePageActivity.getHostActivityAlt(this.activity), "loginScroeAddedKey", Boolean.valueOf(true));
    }
}

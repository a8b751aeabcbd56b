/*
 * Callback for a login-score update made from VideoSubscriptionsListActivity. On success it stores
 * the current time under loginScroeTimeKey and sets loginScroeAddedKey to true in preferences;
 * onFailure does nothing.
 */
package unnamed;

import com.tortemex.news2.activity.VideoSubscriptionsListActivity;

/**
 * 登录积分回调
 */
public final class LoginScoreCallback4 implements UpdateCallback {
    final VideoSubscriptionsListActivity activity;

    public LoginScoreCallback4(VideoSubscriptionsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object arg1) {
        // Stored as milliseconds since the epoch.
        PreferenceUtil.putLong(VideoSubscriptionsListActivity.getActivity(this.activity), "loginScroeTimeKey", System.currentTimeMillis());
        PreferenceUtil.putValue(VideoSubscriptionsListActivity.getActivityRef(this.activity), "loginScroeAddedKey", Boolean.valueOf(true));
        // Logs only when dev mode is on.
        if (AppLogger.devMode) AppLogger.logDebug(this, "addLoginScore#onSuccess=");
    }

    @Override
    public void onFailure(Object o) {

    }

    @Override
    public void onUpdate(Object o) {
        // The added flag is already set on the update, so it stays true even if the request
        // fails.
        PreferenceUtil.putValue(VideoSubscriptionsListActivity.getHostActivity(this.activity), "loginScroeAddedKey", Boolean.valueOf(true));
    }
}

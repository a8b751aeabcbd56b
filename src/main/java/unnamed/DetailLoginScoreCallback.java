/*
 * Records the outcome of a login credit request in preferences. An update sets loginScroeAddedKey.
 * Success stores the current time under loginScroeTimeKey and then sets the same flag, while
 * failure records nothing.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

/**
 * 登录加分回调
 */
public final class DetailLoginScoreCallback implements UpdateCallback {
    final DetailActivity activity;

    public DetailLoginScoreCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUpdate(Object obj) {
        PreferenceUtil.putValue(DetailActivity.getScoreContext(this.activity), "loginScroeAddedKey", Boolean.valueOf(true));
    }

    @Override
    public final void onFailure(Object obj) {
    }

    @Override
    public final void onSuccess(Object obj) {
        PreferenceUtil.putLong(DetailActivity.getScoreTimeContext(this.activity), "loginScroeTimeKey", System.currentTimeMillis());
        PreferenceUtil.putValue(DetailActivity.getScoreFlagContext(this.activity), "loginScroeAddedKey", Boolean.valueOf(true));
    }
}

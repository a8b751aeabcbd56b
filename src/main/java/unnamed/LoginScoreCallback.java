/*
 * Records login-share credit results in preferences. An update only sets the credit-added flag,
 * while success also stores the current time under the time key.
 */
package unnamed;

import com.tortemex.news2.activity.SlideActivity;

/**
* <!--登录分享，积分到账回调，记录积分到账时间 -->
*/
public final class LoginScoreCallback implements UpdateCallback {
    final SlideActivity activity;
	public LoginScoreCallback(SlideActivity activity) {
		this.activity=activity;

	}

	@Override
	public void onUpdate(Object obj) {
	    // Each callback writes through its own context getter but uses the same key strings.
	    PreferenceUtil.put(SlideActivity.getScoreContext(activity), "loginScroeAddedKey", true);
	}

	@Override
    public void onFailure(Object obj) {

    }

	@Override
    public void onSuccess(Object obj) {
	    PreferenceUtil.putLong(SlideActivity.getScoreTimeContext(activity), "loginScroeTimeKey", System
                .currentTimeMillis());
        PreferenceUtil.put(SlideActivity.getScoreAddedContext(activity), "loginScroeAddedKey", true);
    }

}

/*
 * Records a login score result for the subscription detail screen in preferences. An update or a
 * success sets "loginScroeAddedKey" to true. A success also stores the current time under
 * "loginScroeTimeKey". A failure writes nothing.
 */
package unnamed;

import com.tortemex.news2.activity.SubscriptionDetailActivity;
import com.tortemex.news2.bean.UserCreditMessage;

public final class LoginScoreCallback2 implements UpdateCallback {

	final SubscriptionDetailActivity activity;

	public LoginScoreCallback2(SubscriptionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUpdate(Object result) {
		PreferenceUtil.putBoolean(SubscriptionDetailActivity.getHostContext(activity), "loginScroeAddedKey", true);
	}

	@Override
	public final void onFailure(Object result) {
	}

	@Override
	public final void onSuccess(Object result) {
		// The cast assumes a UserCreditMessage, and the result is logged only when
		// AppLogger.devMode is set.
		UserCreditMessage userTaskMessage = (UserCreditMessage) result;
		if (AppLogger.devMode) {
			AppLogger.logDebug(this, "addLoginScore:onSuccess" + userTaskMessage);
		}
		PreferenceUtil.putLong(SubscriptionDetailActivity.getCurrentActivity(activity), "loginScroeTimeKey",
				System.currentTimeMillis());
		PreferenceUtil.putBoolean(SubscriptionDetailActivity.getHostActivity(activity), "loginScroeAddedKey", true);
	}
}

package unnamed;

import com.tortemex.news2.activity.SubscriptionsListActivity;

public final class LoginScoreCallback implements UpdateCallback{
	final SubscriptionsListActivity activity;
	public LoginScoreCallback(SubscriptionsListActivity activity){this.activity = activity;}
	@Override
	public void onUpdate(Object callbackData) {
		// onUpdate only marks the login score as added and does not store the time.
		PreferenceUtil.putValue(SubscriptionsListActivity.getActivityForPrompt(activity), "loginScroeAddedKey", true);
	}

	@Override
	public void onFailure(Object callbackData) {}

	@Override
	public void onSuccess(Object callbackData) {
		// The key names, including the spelling "Scroe", must match wherever these preferences are
		// read.
		PreferenceUtil.putLong(SubscriptionsListActivity.getActivityForLogin(activity), "loginScroeTimeKey", System.currentTimeMillis());
		PreferenceUtil.putValue(SubscriptionsListActivity.getActivityForDialog(activity), "loginScroeAddedKey", true);
	}

}

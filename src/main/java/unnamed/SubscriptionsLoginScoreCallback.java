package unnamed;

import com.tortemex.news2.activity.SubscriptionsListActivity;

public final class SubscriptionsLoginScoreCallback implements UpdateCallback{
	final SubscriptionsListActivity activity;
	public SubscriptionsLoginScoreCallback(SubscriptionsListActivity activity){this.activity = activity;}
	@Override
	public void onUpdate(Object callbackData) {
		// onUpdate only marks the login score as added and does not store the time.
		PreferenceUtil.putValue(activity.activity, "loginScroeAddedKey", true);
	}

	@Override
	public void onFailure(Object callbackData) {}

	@Override
	public void onSuccess(Object callbackData) {
		// The key names, including the spelling "Scroe", must match wherever these preferences are
		// read.
		PreferenceUtil.putLong(activity.activity, "loginScroeTimeKey", System.currentTimeMillis());
		PreferenceUtil.putValue(activity.activity, "loginScroeAddedKey", true);
	}

}

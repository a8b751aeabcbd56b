/*
 * Reacts to a subscribe action on one channel. Success first marks the channel true in
 * SubscriptionManager.columnFlags and then reloads the activity's subscribed list; failure only
 * reloads it.
 */
package unnamed;

import com.tortemex.news2.activity.SubscriptionsListActivity;

public final class SubscriptionActionListener implements SubscriptionListener{
	final SubscriptionsListActivity activity;
	final String channelId;
	public SubscriptionActionListener(SubscriptionsListActivity activity, String channelId){this.activity = activity;this.channelId = channelId;}
	@Override
	public void onSuccess() {
		SubscriptionManager.columnFlags.put(channelId, true);
		SubscriptionsListActivity.reloadSubscribed(activity);
		
	}

	@Override
	public void onFailure() {
		SubscriptionsListActivity.reloadSubscribed(activity);	
	}

}

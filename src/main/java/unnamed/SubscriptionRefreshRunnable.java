/*
 * Updates the activity's channel list first, then notifies its adapter, so the list view redraws
 * from the refreshed data.
 */
package unnamed;

import com.tortemex.news2.activity.SubscriptionDetailActivity;

public final class SubscriptionRefreshRunnable implements Runnable {

	final SubscriptionDetailActivity activity;

	public SubscriptionRefreshRunnable(SubscriptionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		SubscriptionDetailActivity.getChannelList(activity).update();
		SubscriptionDetailActivity.getAdapter(activity).notifyDataSetChanged();
	}
}

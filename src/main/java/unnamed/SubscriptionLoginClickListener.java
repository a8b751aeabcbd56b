/*
 * Handles a tap on the subscribe control of the subscription detail screen. A logged-in user with
 * a stored "uid" flips the top banner's checked state, marks the screen changed, and subscribes or
 * unsubscribes the channel to match. Anyone else is sent to AccountLoginActivity for a result with
 * request code 101.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.activity.SubscriptionDetailActivity;

public final class SubscriptionLoginClickListener implements View.OnClickListener {

	final SubscriptionDetailActivity activity;

	public SubscriptionLoginClickListener(SubscriptionDetailActivity subscriptionDetailActivity) {
		activity = subscriptionDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		if (UserAccountPrefs.getInstance().isLoggedIn()
				&& UserAccountPrefs.getInstance().getString("uid") != null) {
			SubscriptionDetailActivity.getTopBanner(activity).toggle();
			SubscriptionDetailActivity.markChanged(activity);
			// The state is read after the toggle, so checked means this tap subscribed.
			if (SubscriptionDetailActivity.getTopBanner(activity).isChecked()) {
				String chid = SubscriptionDetailActivity.getSubscriptionId(activity);
				"1".equals(SubscriptionDetailActivity.isPushed(activity));
				SubscriptionManager.subscribe(chid);
			} else {
				String chid = SubscriptionDetailActivity.getSubscriptionId(activity);
				"1".equals(SubscriptionDetailActivity.isPushed(activity));
				SubscriptionManager.unsubscribe(chid);
			}
		} else {
			Intent login = new Intent(activity, AccountLoginActivity.class);
			login.putExtra("UserCenter", false);
			activity.overridePendingTransition(2130968584,
					2130968587);
			activity.startActivityForResult(login, 101);
		}
	}
}

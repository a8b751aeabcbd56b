/*
 * Handles a tap on a subscription row's button. Without a logged-in user who has a uid, it opens
 * the login screen for a result and changes nothing. Otherwise it toggles the row, notifies the
 * adapter's listener, subscribes or unsubscribes the item's id, and reports the new state to the
 * adapter's callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.widget.IfengCheckedItem;

final class SubscribeClickListener implements View.OnClickListener {
	
	final SubscriptionAdapter2 adapter;
	final IfengCheckedItem checkedItem;
	final int position;

	SubscribeClickListener(SubscriptionAdapter2 adapter, IfengCheckedItem checkedItem, int position) {
		this.adapter = adapter;
		this.checkedItem = checkedItem;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		boolean invoke = true;
		if (!UserAccountPrefs.getInstance().isLoggedIn() || UserAccountPrefs.getInstance().getString("uid") == null) {
			final Intent intent = new Intent(adapter.context, AccountLoginActivity.class);
			intent.putExtra("UserCenter", false);
			intent.putExtra("ifeng.page.attribute.ref", adapter.refer);
			((Activity) adapter.context).overridePendingTransition(R.anim.login_pop_enter, R.anim.alhpa_out);
			((Activity) adapter.context).startActivityForResult(intent, 101);
			// Skips the toggle, so nothing changes on the row when login is needed.
			invoke = false;
		}
		if(invoke){
			checkedItem.toggle();
			if(adapter.listener != null){
				adapter.listener.onSelectionChanged();
			}
			// The state after the toggle decides the action: checked means subscribe.
			if (checkedItem.isChecked()) {
				String id = adapter.getItem(position).getId();
				adapter.getItem(position).getPush().equals("1");
				SubscriptionManager.subscribe(id);
				if(adapter.callback != null){
					adapter.callback.onSubscriptionChanged(true);
				}
			} else {
				String id = adapter.getItem(position).getId();
				adapter.getItem(position).getPush().equals("1");
				SubscriptionManager.unsubscribe(id);
				// When forceSync is set, the row is removed from items by the position captured at
				// bind time, and the list is refreshed.
				if (SubscriptionManager.forceSync) {
					adapter.items.remove(position);
					adapter.notifyDataSetChanged();
				}
				if(adapter.callback != null){
					adapter.callback.onSubscriptionChanged(false);
				}
			}
		}
	}

}

/*
 * Toggles the subscription of one category row in the search results when the row is clicked, but
 * only for a logged-in user who has a stored uid. It flips the item's checked flag, swaps the
 * check icon drawable, and stores the result of the subscribe or unsubscribe call in the adapter's
 * subscribed field, which SearchResultAdapter.isSubscribed returns. Without a login or a uid, it
 * opens the login screen for a result instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.bean.SearchResultItemBean;

final class CateCheckClickListener implements View.OnClickListener {
	final SearchResultItemBean item;
	final SearchViewHolder2 holder;
	final SearchResultAdapter adapter;
	
	CateCheckClickListener(SearchResultAdapter searchResultAdapter,
			SearchResultItemBean item2,
			SearchViewHolder2 holder2) {
		adapter = searchResultAdapter;
		item = item2;
		holder = holder2;
	}

	@Override
	public final void onClick(View v) {
		// 登录状态下进行请求，未登录则重定向到登录界面。
		UserAccountPrefs.getInstance();
		// Both checks must pass, the login flag and a non-null uid; if either fails, control falls
		// through to the login redirect below.
		if (UserAccountPrefs.isLoggedIn()) {
			UserAccountPrefs.getInstance();
			if (UserAccountPrefs.getString("uid") != null) {
				if (!item.isChecked()) {
					item.setChecked(true);
					holder.checkIcon.setBackgroundResource(R.drawable.item_mycate_checked);
					// 订阅
					adapter.subscribed = SubscriptionManager.subscribe(item.getCateid());
				} else {
					item.setChecked(false);
					holder.checkIcon.setBackgroundResource(R.drawable.item_mycate_unchecked);
					// 取消订阅
					adapter.subscribed = SubscriptionManager.unsubscribe(item.getCateid());
				}
				// Returning here keeps a finished toggle from also opening the login screen.
				return;
			}
		}
		Intent intent = new Intent(adapter.context,
				AccountLoginActivity.class);
		intent.putExtra("UserCenter", false);
		intent.putExtra("ifeng.page.attribute.ref", adapter.pageRef);
		((Activity) adapter.context).overridePendingTransition(R.anim.join_in,
				R.anim.join_out);
		((Activity) adapter.context).startActivityForResult(
				intent, 101);
	}

}

/*
 * Serves as the page-request listener that fills SubscriptionsListActivity with the user's
 * subscribed subchannel categories. onComplete sets the result to null when the response lacks
 * status "1" or a non-empty list. onSuccess hands the categories to the activity's drag manager,
 * which is also set as the subscribe list's adapter. onFailure drops the first category and asks
 * the activity to fetch columns for the next one.
 */
package unnamed;

import com.tortemex.news2.activity.SubscriptionsListActivity;
import com.tortemex.news2.bean.MySubchannelInfo;
import com.tortemex.news2.bean.SubscriptionCategoryInfo;

import java.util.ArrayList;

public final class MySubchannelLoadListener implements PageListener2<MySubchannelInfo> {
	final SubscriptionsListActivity activity;
	public MySubchannelLoadListener(SubscriptionsListActivity activity){this.activity = activity;}
	@Override
	public void onSuccess(DataRequest<?, ?, MySubchannelInfo> request) {
		final ArrayList<SubscriptionCategoryInfo> items = request.getResult().getList();
		// The drag manager is also the list's adapter, set below, so it receives the items before
		// it is attached.
		SubscriptionsListActivity.getDragManager(activity).setItems(items);
		//更新加载更多item
		SubscriptionsListActivity.getSubscribeList(activity).addFooterView(SubscriptionsListActivity.getFooterView(activity));
		SubscriptionsListActivity.getSubscribeList(activity).setAdapter(SubscriptionsListActivity.getDragManager(activity));
		// The footer is attached before setAdapter and detached right after. On older platform
		// versions ListView only supports later footer changes if a footer existed when the
		// adapter was set, and this order leaves no footer showing.
		if (SubscriptionsListActivity.getSubscribeList(activity).getFooterViewsCount() > 0) {
			SubscriptionsListActivity.getSubscribeList(activity).removeFooterView(SubscriptionsListActivity.getFooterView(activity));
		}
	}

	@Override
	public void onFailure(DataRequest<?, ?, MySubchannelInfo> request) {
		// Drops the first category and falls back to the category that becomes first, if any
		// category remains.
		SubscriptionsListActivity.getSubscriptionList(activity).getList().remove(0);
		SubscriptionManager.setForceSync(false);
		SubscriptionsListActivity.getListAdapter(activity).notifyDataSetChanged();
		if (!SubscriptionsListActivity.getSubscriptionList(activity).getList().isEmpty()) {
			SubscriptionsListActivity.fetchColumnFor(activity, SubscriptionsListActivity.getSubscriptionList(activity).getList().get(0).getId());
		}
	}

	@Override
	public void onComplete(DataRequest<?, ?, MySubchannelInfo> request) {
		final MySubchannelInfo resp = request.getResult();
		//Response返回空值为解析失败
		if (resp == null || !"1".equals(resp.getStatus()) ||
				resp.getList() == null || resp.getList().size()==0) {
			request.setResult(null);
		}
	}

}

/*
 * Loads a subscription list into the activity's drag manager and subscribe list, and derives the
 * page count from the response's total count. Responses without status "1" or without a non-empty
 * list have their result set to null.
 */
package unnamed;

import com.tortemex.news2.activity.SubscriptionsListActivity;
import com.tortemex.news2.bean.SubscriptionList;

public final class SubscriptionListLoadListener implements
		PageListener2<SubscriptionList> {
	final SubscriptionsListActivity activity;
	public SubscriptionListLoadListener(SubscriptionsListActivity activity){this.activity = activity;}
	@Override
	public void onSuccess(
			DataRequest<?, ?, SubscriptionList> request) {
		
		// The total count is stored through setSelectedPosition and read back to compute pages of
		// 20, rounding up. A count of 41 gives (41 + 19) / 20 = 3 pages; a count of 0 gives 0.
		SubscriptionsListActivity.setSelectedPosition(activity, request.getResult().getCount());
		SubscriptionsListActivity.setPageCount(activity, (SubscriptionsListActivity.getSelectedPosition(activity) + 20 - 1) / 20);
		
		SubscriptionsListActivity.getDragManager(activity).setItems(request.getResult().getList());
		// 添加加载更多footer
		SubscriptionsListActivity.getSubscribeList(activity).addFooterView(SubscriptionsListActivity.getFooterView(activity));
		SubscriptionsListActivity.getSubscribeList(activity).setAdapter(SubscriptionsListActivity.getDragManager(activity));
		// The footer is attached only around setAdapter and removed right after, so the adapter is
		// set while no footer shows.
		if (SubscriptionsListActivity.getSubscribeList(activity).getFooterViewsCount() > 0) {
			SubscriptionsListActivity.getSubscribeList(activity).removeFooterView(SubscriptionsListActivity.getFooterView(activity));
		}
	}

	@Override
	public void onFailure(DataRequest<?, ?, SubscriptionList> request) {}

	@Override
	public void onComplete(
			DataRequest<?, ?, SubscriptionList> request) {
		final SubscriptionList body = request.getResult();
		if (body == null || !"1".equals(body.getStatus()) || body.getList() == null || body.getList().size() == 0) {
			request.setResult(null);
		}

	}



}

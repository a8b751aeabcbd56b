/*
 * Appends a further page of subscriptions to the drag manager's items and redraws the list.
 * onComplete sets the result to null when the response lacks status "1" or a non-empty list.
 * Failures are ignored.
 */
package unnamed;

import com.tortemex.news2.activity.SubscriptionsListActivity;
import com.tortemex.news2.bean.SubscriptionList;

public final class SubscriptionListAppendListener implements PageListener2<SubscriptionList>{
	final SubscriptionsListActivity activity;
	public SubscriptionListAppendListener(SubscriptionsListActivity activity){this.activity = activity;}
	@Override
	public void onSuccess(DataRequest<?, ?, SubscriptionList> request) {
		// Items are only appended to a list that already holds some; if the drag manager is
		// missing or empty, the page is dropped.
		if(SubscriptionsListActivity.getDragManager(activity) != null && !SubscriptionsListActivity.getDragManager(activity).isEmpty()){
			SubscriptionsListActivity.getDragManager(activity).getItems().addAll(request.getResult().getList());
			SubscriptionsListActivity.getDragManager(activity).notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(DataRequest<?, ?, SubscriptionList> request) {}

	@Override
	public void onComplete(DataRequest<?, ?, SubscriptionList> request) {
		final SubscriptionList body = request.getResult();
		if (body == null || !"1".equals(body.getStatus()) || body.getList() == null || body.getList().size() == 0) {
			request.setResult(null);
		}

	}

}

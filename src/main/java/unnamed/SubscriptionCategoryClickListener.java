/*
 * Handles a tap on a category row. It moves the highlight to the tapped row, stores that position
 * as the activity's header count and removes the footer. It then either fetches the category's
 * columns, or, when the id is null or "-1", turns forced sync on and reloads the subscribed list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.SubscriptionsListActivity;
import com.tortemex.news2.bean.SubscriptionCategoryInfo;

public final class SubscriptionCategoryClickListener implements AdapterView.OnItemClickListener{
	final SubscriptionsListActivity activity;
	public SubscriptionCategoryClickListener(SubscriptionsListActivity activity){this.activity = activity;}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
			// Tapping the row that is already selected skips the repaint and keeps the stored
			// position, but the fetch or reload below still runs.
			if(SubscriptionsListActivity.getHeaderCount(activity) != position ){
				if(view != null){
					// Only the visible children are repainted here. Rows that scroll into view
					// later get their colours from the adapter's getView, which reads the header
					// count set below.
					for (int i = 0; i < parent.getChildCount(); i++){	
					 	((TextView) parent.getChildAt(i).findViewById(R.id.master_title)).setTextColor(activity.getResources().getColor(R.color.color_5C5C5C));
					 	parent.getChildAt(i).findViewById(R.id.sub_category_rl).setBackgroundDrawable(null);
					}
					((TextView) view.findViewById(R.id.master_title)).setTextColor(activity.getResources().getColor(R.color.color_ff9900));
					view.findViewById(R.id.sub_category_rl).setBackgroundResource(R.drawable.list_header_1);
				}
				SubscriptionsListActivity.setHeaderCount(activity, position);
			}
			SubscriptionsListActivity.clearScrolled(activity);
			if (SubscriptionsListActivity.getSubscribeList(activity) != null && SubscriptionsListActivity.getSubscribeList(activity).getFooterViewsCount() > 0) {
				SubscriptionsListActivity.getSubscribeList(activity).removeFooterView(SubscriptionsListActivity.getFooterView(activity));
			}
			final SubscriptionCategoryInfo subscriptionCategoryInfo = (SubscriptionCategoryInfo) parent.getItemAtPosition(position);
			if(subscriptionCategoryInfo.getId() != null && !subscriptionCategoryInfo.getId().equals("-1")){
				SubscriptionManager.setForceSync(false);
				// The page index is reset so that a newly chosen category does not start from the
				// index left by the previous one.
				SubscriptionsListActivity.resetPageIndex(activity);
				SubscriptionsListActivity.fetchColumnFor(activity, subscriptionCategoryInfo.getId());
			}else{
				SubscriptionManager.setForceSync(true);
				SubscriptionsListActivity.reloadSubscribed(activity);
			}
	}

}

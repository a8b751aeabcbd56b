/*
 * Opens SubscriptionDetailActivity for the tapped category. It passes the category's id, name,
 * push flag and description, the activity's header count as bannerIndex, and the activity's page
 * type. A tap whose position has no item opens nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortemex.news2.activity.SubscriptionDetailActivity;
import com.tortemex.news2.activity.SubscriptionsListActivity;
import com.tortemex.news2.bean.SubscriptionCategoryInfo;

public final class SubscriptionCategoryOpenListener implements AdapterView.OnItemClickListener{
	final SubscriptionsListActivity activity;
	public SubscriptionCategoryOpenListener(SubscriptionsListActivity activity){this.activity = activity;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SubscriptionCategoryInfo subscriptionCategoryInfo = (SubscriptionCategoryInfo) parent.getItemAtPosition(position);
		if(subscriptionCategoryInfo != null){
			final Intent intent = new Intent(SubscriptionsListActivity.getActivityForTask(activity), SubscriptionDetailActivity.class);
			intent.putExtra("id", subscriptionCategoryInfo.getId());
			intent.putExtra("bannerIndex", SubscriptionsListActivity.getHeaderCount(activity));
			intent.putExtra("name", subscriptionCategoryInfo.getName());
			intent.putExtra("push", subscriptionCategoryInfo.getPush());
			intent.putExtra("desc", subscriptionCategoryInfo.getDesc());
			// The id is sent a second time as the page source attribute, and the activity's page
			// type goes in as the referrer attribute.
			intent.putExtra("ifeng.page.attribute.src", subscriptionCategoryInfo.getId());
			intent.putExtra("ifeng.page.attribute.ref", SubscriptionsListActivity.getPageType(activity));
			// Request code 102 marks this launch when its result comes back to the activity.
			activity.startActivityForResult(intent, 102);
			activity.overridePendingTransition(2130968584, 2130968587);
		}
	}

}

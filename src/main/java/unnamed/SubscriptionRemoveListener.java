/*
 * Handles a row delete in the subscription editor: it marks the subscriptions as changed, removes
 * the item, and refreshes the adapter.
 */
package unnamed;

import com.tortemex.news2.activity.MySubscriptionActivity;
import com.tortemex.news2.bean.SubscriptionCategoryInfo;

/**
 * 栏目的删除操作接口响应.
 * 
 */
public final class SubscriptionRemoveListener implements ItemRemoveListener {

    final MySubscriptionActivity activity;

    public SubscriptionRemoveListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemRemove(int position) {
        MySubscriptionActivity.markSubscriptionsChanged(activity);
        // The item is looked up by position and then removed by value, so with equal entries the
        // first equal one is the one removed.
        MySubscriptionActivity.getAdapter(activity).removeItem(
                (SubscriptionCategoryInfo) MySubscriptionActivity.getAdapter(activity).getItem(position));
        MySubscriptionActivity.getAdapter(activity).notifyDataSetChanged();
    }
}

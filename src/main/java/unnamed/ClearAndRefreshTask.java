/*
 * Runnable that ends the channel list's refreshing state and then tells the adapter its data
 * changed, so the list redraws from the adapter's current items.
 */
package unnamed;

import com.tortemex.news2.activity.MySubscriptionNewActivity;

public final class ClearAndRefreshTask implements Runnable {

    final MySubscriptionNewActivity activity;

    public ClearAndRefreshTask(MySubscriptionNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        MySubscriptionNewActivity.getChannelList(activity).onRefreshComplete();
        MySubscriptionNewActivity.getAdapter(activity).notifyDataSetChanged();
    }
}

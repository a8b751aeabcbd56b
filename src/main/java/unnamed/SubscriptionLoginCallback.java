/*
 * Callback for a subscribe attempt on a channel key. On success it records the key in
 * SubscriptionManager.columnFlags. In both outcomes it then makes sure the sub list exists and
 * binds the channel list to the activity's pager.
 */
package unnamed;

import com.tortemex.news2.activity.MySubscriptionNewActivity;

public final class SubscriptionLoginCallback implements SubscriptionListener {

    final MySubscriptionNewActivity activity;

    final String channelKey;

    public SubscriptionLoginCallback(MySubscriptionNewActivity activity, String channelKey) {
        this.activity = activity;
        this.channelKey = channelKey;
    }

    @Override
    public final void onSuccess() {
        SubscriptionManager.columnFlags.put(channelKey, true);

        // ensureSubList runs before the list is fetched and bound to the pager.
        MySubscriptionNewActivity.ensureSubList(activity);
        MySubscriptionNewActivity.getChannelList(activity).bindPager(activity.getPager());
    }

    @Override
    public final void onFailure() {
        MySubscriptionNewActivity.ensureSubList(activity);
        MySubscriptionNewActivity.getChannelList(activity).bindPager(activity.getPager());
    }
}

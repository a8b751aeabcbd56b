/*
 * Callback for subscribing one column. On success it sets the column key to true in
 * SubscriptionManager's shared flag map and then refreshes the list. On failure it refreshes the
 * list without touching the flags.
 */
package unnamed;

import com.tortemex.news2.activity.MySubscriptionActivity;

public final class SubscribeCallback implements SubscriptionListener {
    final MySubscriptionActivity activity;
    final String key;

    public SubscribeCallback(MySubscriptionActivity host, String column) {
        this.activity = host;
        this.key = column;
    }

    @Override
    public final void onSuccess() {
        SubscriptionManager.columnFlags.put(this.key, Boolean.valueOf(true));
        MySubscriptionActivity.refreshSubscriptions(this.activity);
    }

    @Override
    public final void onFailure() {
        MySubscriptionActivity.refreshSubscriptions(this.activity);
    }
}

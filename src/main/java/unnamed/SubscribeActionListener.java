package unnamed;

/**
 * Told by a subscription list row that its column was subscribed (true) or unsubscribed (false).
 */
public interface SubscribeActionListener {

    void onSubscriptionChanged(boolean subscribed);
}

/*
 * Notified by the subscription request callbacks: onSuccess after a reply is handled, onFailure
 * when the request fails.
 */
package unnamed;

public interface SubscriptionListener{

    public void onSuccess();
    public void onFailure();
}

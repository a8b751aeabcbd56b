/*
 * Reacts to the result of a subscription call for one column key. On success the key is set to
 * true in SubscriptionManager.columnFlags. On both success and failure, the registered
 * refreshable, when one is set, is asked to refresh.
 */
package unnamed;

import com.tortemex.news2.activity.AccountLoginActivity;

public final class LoginAuthListener implements SubscriptionListener {

    final AccountLoginActivity activity;
    final String key;

    public LoginAuthListener(AccountLoginActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onSuccess() {
        SubscriptionManager.columnFlags.put(key, true);
        if (SubscriptionManager.refreshable != null) {
            SubscriptionManager.refreshable.refresh();
        }
    }

    @Override
    public final void onFailure() {
        if (SubscriptionManager.refreshable != null) {
            SubscriptionManager.refreshable.refresh();
        }
    }

}

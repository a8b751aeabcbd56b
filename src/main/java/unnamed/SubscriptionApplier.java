/*
 * Runs on the main thread after AdSubscriptionLoader finishes. It publishes the loaded
 * subscriptions to ApiUrls, then schedules ad pushes with the loader's app context.
 */
package unnamed;

import java.util.ArrayList;

final class SubscriptionApplier implements Runnable {
    final AdSubscriptionLoader loader;
    final ArrayList subscriptions;

    SubscriptionApplier(AdSubscriptionLoader loader, ArrayList subscriptions) {
        this.loader = loader;
        this.subscriptions = subscriptions;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        ApiUrls.adSubscriptions = subscriptions;
        AdSubscriptionManager.scheduleAdPush(loader.app.getApplicationContext());
    }
}

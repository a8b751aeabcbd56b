/*
 * Loads the ad subscription list on this background thread and hands any non-null result to the
 * main thread. A null result leaves earlier state unchanged.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.AdSubscriptionBean;

import java.util.ArrayList;

public final class AdSubscriptionLoader extends Thread {
    final IfengNewsApp app;

    public AdSubscriptionLoader(final IfengNewsApp app) {
        super();
        this.app = app;
    }

    @Override
    public final void run() {
        final ArrayList<AdSubscriptionBean> list = AdSubscriptionManager.loadSubscriptions(IfengNewsApp.getApplication());
        if (list != null) {
            // Posting to the main looper means SubscriptionApplier stores the list and schedules
            // pushes on the UI thread, not here.
            new Handler(Looper.getMainLooper()).post(new SubscriptionApplier(this, list));
        }
    }
}

/*
 * Timer task whose every run asks the app to initialise its ads again.
 */
package unnamed;

import com.tortemex.news2.IfengNewsApp;

import java.util.TimerTask;

public final class PeriodicAppTask extends TimerTask {
    final IfengNewsApp app;

    public PeriodicAppTask(final IfengNewsApp app) {
        super();
        this.app = app;
    }

    @Override
    public final void run() {
        IfengNewsApp.initAds(this.app);
    }
}

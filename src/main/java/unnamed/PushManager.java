package unnamed;

import com.tortemex.ipush.client.service.PushService;
import com.tortemex.news2.IfengNewsApp;

/**
 * Tells whether the push service is running, as the service last recorded it.
 */
public final class PushManager {

    private PushManager() {
    }

    public static boolean isRunning() {
        return PushPreferences.getServiceState(IfengNewsApp.getInstance()) == PushService.State.running;
    }
}

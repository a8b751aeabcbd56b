package unnamed;

import com.tortemex.news2.util.StatisticUtil;

/**
 * Ends the use session when the app closes its last screen: the session end is recorded and all
 * waiting statistics are sent.
 */
public final class SessionManager {

    private SessionManager() {
    }

    public static void endSession() {
        StatisticUtil.endSession();
    }
}

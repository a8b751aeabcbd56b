/*
 * Process-wide holder for the logged-in user's real-time info, with a list of change listeners.
 * refresh does one of two things. It either starts a single network fetch, after which
 * UserInfoListener stores the result, notifies listeners and clears loading, or it replays the
 * cached info to listeners when the data is current. invalidate marks the data stale so the next
 * refresh fetches again. clearUserInfo drops the value without forcing a fetch.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.usercenter.bean.UserRealTimeInfo;

import java.util.ArrayList;
import java.util.List;

public class UserInfoManager {
    Object info;
    /**
     * UserInfoListener iterates this list directly when a fetch succeeds.
     */
    List<MessageListener> listeners = new ArrayList<MessageListener>();
    /**
     * Set to false when a fetch starts. It becomes true again through invalidate, or when refresh
     * returns early because the device is offline or the user is logged out.
     */
    private boolean needsRefresh = true;
    /**
     * Prevents overlapping fetches. refresh sets it before queuing, and UserInfoListener clears it
     * on success or failure.
     */
    boolean loading = false;

    private static UserInfoManager instance;

    private UserInfoManager() { }

    /**
     * Creates the single instance lazily. The second check, inside the class lock, stops two
     * racing threads from each creating one.
     */
    public static UserInfoManager getInstance() {
        if(instance == null) {
            synchronized (UserInfoManager.class){
                if(instance == null){
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Nulls and duplicates are ignored, so each listener is notified at most once per broadcast.
     */
    public final synchronized void addListener(MessageListener listener) {
        if(listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final synchronized void removeListener(MessageListener listener) {
        if(listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public final synchronized void refresh() {
        if(needsRefresh && !loading) {
            // Cleared up front. The offline and logged-out exits restore it so the next call tries
            // again.
            needsRefresh = false;
            if(!NetworkState.isConnected()) {
                needsRefresh = true;
                return;
            }
            UserAccountPrefs.getInstance();
            if(!UserAccountPrefs.isLoggedIn()) {
                needsRefresh = true;
                return;
            }

            UserAccountPrefs.getInstance();
            String uid = UserAccountPrefs.getString("uid");
            if(TextUtils.isEmpty(uid)) {
                return;
            }
            PageListener2<UserRealTimeInfo> callback = new UserInfoListener(this);
            String url = UrlBuilder.build(String.format(ApiUrls.USER_REAL_TIME_INFO_URL, uid));
            DataRequest request = new DataRequest<>(
                    url, callback, UserRealTimeInfo.class,
                    new UserRealTimeInfoParser((byte) 0),
                    257, false);
            // Set before queuing, so a second refresh during the request falls through both
            // branches and does nothing.
            loading = true;
            IfengNewsApp.getRequestQueue().add(request);
        } else if(!needsRefresh && !loading && info != null) {
            for (MessageListener listener : listeners) {
                listener.onDataChanged(info);
            }
        }
    }

    /**
     * Listeners hear nothing until the next refresh's fetch succeeds.
     */
    public final synchronized void invalidate() {
        needsRefresh = true;
        info = null;
    }

    /**
     * Leaves needsRefresh alone, so a refresh with needsRefresh false replays nothing until
     * invalidate is called.
     */
    public final synchronized void clearUserInfo() {
        info = null;
    }
}

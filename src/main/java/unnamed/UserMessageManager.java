/*
 * Process-wide hub for user-message and shopping-message data. Callers register MessageListeners.
 * The two refresh methods queue network requests, and their listener classes pass the parsed
 * results back through notifyListeners. Both message types therefore reach the same listener list
 * as a plain Object. Nothing is cached: each refresh sends a new request, and only listeners
 * registered when the result arrives hear about it.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.usercenter.bean.ShoppingMessageBean;
import com.tortemex.news2.usercenter.bean.UserMessageBean;

import java.util.ArrayList;
import java.util.List;

public class UserMessageManager {
    private static UserMessageManager instance;

    /**
     * Listeners for user message data changing
     */
    private List<MessageListener> listeners = new ArrayList<MessageListener>();

    private UserMessageManager() { }

    /**
     * Creates the single instance lazily, with the same double-checked locking as UserInfoManager.
     */
    public static UserMessageManager getInstance() {
        if(instance == null) {
            synchronized (UserMessageManager.class) {
                if(instance == null) {
                    instance = new UserMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Nulls and duplicates are ignored, so each listener gets one call per broadcast.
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

    public final synchronized void clearListeners() {
        listeners.clear();
    }

    /**
     * Runs on the caller's thread while holding the manager's lock, so add and remove calls from
     * other threads wait until the loop ends.
     */
    public final synchronized void notifyListeners(Object newData) {
        for (MessageListener listener : listeners) {
            listener.onDataChanged(newData);
        }
    }

    // Refresh user message
    public final void refreshUserMessages() {
        // Offline calls return without a request or any notification.
        if (!NetworkState.isConnected()) return;

        String url = "";
        UserAccountPrefs.getInstance();
        // When logged out, nothing is sent.
        if (UserAccountPrefs.isLoggedIn()) {
            UserAccountPrefs.getInstance();
            String userId = UserAccountPrefs.getString("uid");
            UserAccountPrefs.getInstance();
            String userToken = UserAccountPrefs.getString("token");
            if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userToken)) {
                // uid and token fill the two placeholders of USER_MESSAGE_URL, in that order.
                url = UrlBuilder.build(String.format(ApiUrls.USER_MESSAGE_URL, userId, userToken));
            }
            PageListener2<UserMessageBean> callback = new UserMessageListener(this);
            DataRequest request = new DataRequest<>(
                    url, callback, UserMessageBean.class,
                    ResponseParsers.userMessageParser(), 257, false);
            IfengNewsApp.getRequestQueue().add(request);
        }
    }

    /**
     * Needs no login state. The URL has no user parameters, and the result is broadcast to the
     * same listeners as user messages.
     */
    public final void refreshShoppingMessages() {
        // Offline calls return without a request or any notification.
        if(!NetworkState.isConnected()) return;
        PageListener2<ShoppingMessageBean> callback = new ShoppingMessageListener(this);
        String url = UrlBuilder.build(ApiUrls.SHOPPING_MESSAGE_URL);
        DataRequest request = new DataRequest<>(
                url, callback, ShoppingMessageBean.class,
                new ShoppingMessageParser((byte) 0), 257, false);
        IfengNewsApp.getRequestQueue().add(request);
    }
}

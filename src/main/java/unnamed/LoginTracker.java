package unnamed;

import com.tortemex.share.activity.SinaAuthoActivity;
import com.tortemex.share.activity.TenqtAuthoActivity;
import com.tortemex.share.activity.TenqzAuthoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the sign-in and share platforms by name, and what the share receiver works on next: the
 * content, with the chosen platform's settings in its auth (whose redirectUrl names the operation:
 * "share", "bind" or "unbind").
 */
public final class LoginTracker {

    /** The platforms that are set up, by name ("sina", "tenqz", "tenqt", "wechat"...). */
    public static final Map<String, AuthConfig> entries = new HashMap<String, AuthConfig>();

    static {
        entries.put("sina", new AuthConfig("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", null,
                new WebAuthPlatform("sina", SinaAuthoActivity.class)));
        entries.put("tenqt", new AuthConfig("YOUR_TENQT_APP_KEY", "YOUR_TENQT_APP_SECRET", null,
                new WebAuthPlatform("tenqt", TenqtAuthoActivity.class)));
        entries.put("tenqz", new AuthConfig("YOUR_QQ_APP_ID", null, null,
                new WebAuthPlatform("tenqz", TenqzAuthoActivity.class)));
        entries.put("wechat", new AuthConfig("YOUR_WECHAT_APP_ID", null, null, WeChatManager.getInstance(null)));
    }

    /** The content and platform of the pending operation. */
    public static ShareContent currentBinder = new ShareContent();

    private LoginTracker() {
    }

    public static ShareContent getShareInfo() {
        return currentBinder;
    }

    /** Makes the content the pending share; the platform comes with setPlatform. */
    public static void setShareParams(ShareContent content) {
        currentBinder = content;
    }

    /** Shares the pending content on the named platform (null when it is not set up). */
    public static void setPlatform(String platform) {
        AuthConfig config = entries.get(platform);
        if (config != null) {
            config.redirectUrl = "share";
        }
        currentBinder.auth = config;
    }

    public static void trackShare(ShareContent content) {
        setShareParams(content);
    }

    public static void trackShare(String platform) {
        setPlatform(platform);
    }
}

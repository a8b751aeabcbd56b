package unnamed;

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

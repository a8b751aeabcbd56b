// Stand-in for the Tencent weibo SDK's OAuth session: no Tencent server is reached; a token request is answered from the token a run or test hands over.
package unnamed;

import android.text.TextUtils;

/**
 * A token request succeeds only when the system property "share.tenqt.token" holds a token (with
 * "share.tenqt.expires" for its lifetime in seconds); otherwise it fails, as when the user gives up
 * on the sign-in page. The answer text has the SDK's form "access_token=..&expires_in=..".
 */
public final class TencentShareSession {
    private TencentShareSession() {
    }

    /** Answers the callback at once. */
    public static void requestAccessToken(String appId, String appSecret, AuthCallback callback) {
        String token = System.getProperty("share.tenqt.token");
        if (TextUtils.isEmpty(token)) {
            callback.onResult(new AuthResponse(false, null));
        } else {
            String expires = System.getProperty("share.tenqt.expires", "604800");
            callback.onResult(new AuthResponse(true, "access_token=" + token + "&expires_in=" + expires));
        }
    }

    public static String getAccessToken(String info) {
        return valueOf(info, "access_token");
    }

    public static String getExpiresIn(String info) {
        return valueOf(info, "expires_in");
    }

    private static String valueOf(String info, String key) {
        if (info == null) {
            return null;
        }
        for (String pair : info.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The third-party accounts bound for sharing and sign-in ("sina", "tenqt", "tenqz", "wechat"): the
 * access token and expiry that each platform's auth page got, kept under the platform's name.
 */
public final class ShareAccountStore {
    private static final String PREFS = "share_accounts";

    private ShareAccountStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveToken(Context context, String platform, String token, String expires) {
        prefs(context).edit().putString(platform + "_token", token).putString(platform + "_expires", expires)
                .commit();
    }

    /** The stored access token, or null when the platform is not bound. */
    public static String getToken(Context context, String platform) {
        String token = prefs(context).getString(platform + "_token", null);
        return TextUtils.isEmpty(token) ? null : token;
    }

    /** Forgets the platform's account (unbinding or signing out). */
    public static void clear(Context context, String platform) {
        prefs(context).edit().remove(platform + "_token").remove(platform + "_expires").commit();
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;

/**
 * The share broadcast's action, the profile (nickname and head image address) that a third-party
 * sign-in brought, kept under the platform's name, and whether an image is in the disk cache.
 */
public final class ImageCache {

    /** Sent to go on with a pending share once an account is bound; ShareReceiver hears it. */
    public static final String SHARE_ACTION = "com.tortemex.news2.action.SHARE";

    private static final String PREFS = "third_party_user_info";

    private ImageCache() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The sign-in screens name the platforms by login type ("weixin", "qzone"). */
    private static String platformOf(String loginType) {
        if ("weixin".equals(loginType)) {
            return "wechat";
        }
        return "qzone".equals(loginType) ? "tenqz" : loginType;
    }

    public static void saveUserInfo(Context context, String platform, String nickname, String headImage) {
        prefs(context).edit().putString(platform + "_nickname", nickname)
                .putString(platform + "_image", headImage).commit();
    }

    /** The nickname the platform gave, else the "no nickname set" text. */
    public static String getDefaultNickname(Context context, String loginType) {
        String nickname = prefs(context).getString(platformOf(loginType) + "_nickname", null);
        return TextUtils.isEmpty(nickname) ? context.getString(R.string.login_default_nickname) : nickname;
    }

    /** The head image address the platform gave, or null. */
    public static String getLocalImagePath(Context context, String loginType) {
        return prefs(context).getString(platformOf(loginType) + "_image", null);
    }

    public static boolean isCached(String url) {
        return !TextUtils.isEmpty(url)
                && !TextUtils.isEmpty(IfengNewsApp.getInstance().getHttpManager().getDiskCache().getFilePath(url));
    }
}

package unnamed;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the sign-in address that tells the server who the user is (id, token, name, picture, and
 * how the account signed in or is shown), with this device's id and the app's version.
 */
public final class ClientParamsBuilder {

    private ClientParamsBuilder() {
    }

    /**
     * The address that restores a saved sign-in: user id, token, nickname, picture and account
     * name.
     */
    public static String buildLoginUrl(Context context, String uid, String token, String nickname,
            String thumbnail, String accountName) {
        return build(context, uid, token, nickname, thumbnail, accountName);
    }

    /**
     * The address that signs a user in: user id, token, nickname, picture and how the account is
     * shown.
     */
    public static String buildParams(Context context, String uid, String token, String nickname,
            String thumbnail, String showType) {
        return build(context, uid, token, nickname, thumbnail, showType);
    }

    private static String build(Context context, String uid, String token, String nickname,
            String thumbnail, String last) {
        return UrlBuilder.build(context, String.format(ApiUrls.USER_LOGIN_URL, encode(uid), encode(token),
                encode(nickname), encode(thumbnail), encode(last),
                encode(DeviceIdProvider.getDeviceId(context)), encode(DeviceIdProvider.getAppVersion(context))));
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}

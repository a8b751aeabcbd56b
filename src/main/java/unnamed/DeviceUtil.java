package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * Device facts for the pre-fetch and diagnosis reports: the device id, a UUID made from it, the
 * app version, and the id as it goes into a URL.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getDeviceId(Context context) {
        return DeviceUtil2.getDeviceId(context);
    }

    /** The same UUID on every call for one device; null when the device has no id. */
    public static String getUuid(Context context) {
        String id = DeviceUtil2.getDeviceId(context);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        try {
            return UUID.nameUUIDFromBytes(id.getBytes("UTF-8")).toString();
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        return DeviceUtil2.getAppVersion(context);
    }

    public static String encodeUid(String uid) {
        if (uid == null) {
            return "";
        }
        try {
            return URLEncoder.encode(uid, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return uid;
        }
    }
}

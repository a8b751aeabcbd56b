package unnamed;

import android.content.Context;

/**
 * UrlBuilder's common parameters for web pages and app-level calls.
 */
public final class UrlUtil {

    private UrlUtil() {
    }

    public static void init(Context context) {
        UrlBuilder.init(context);
    }

    public static String getCommonParams() {
        return UrlBuilder.commonParams();
    }

    public static String build(String url) {
        return url;
    }

    public static String buildUrl(String url) {
        return UrlBuilder.build(url);
    }

    public static String buildUrl(Context context, String url) {
        return UrlBuilder.build(url);
    }

    public static String appendCommonParams(String url) {
        return UrlBuilder.build(url);
    }
}

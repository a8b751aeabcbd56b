package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Adds the app's common query parameters (version, os, screen, publish id, device id) to a URL.
 * A URL without "?" gets "?" first, any other gets "&".
 */
public final class UrlBuilder {

    static Context context;

    private static String version;

    public UrlBuilder() {
    }

    static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
        version = null;
    }

    /** The app's version name, "" before init or when unknown. */
    public static String getVersion() {
        if (version == null) {
            version = "";
            if (context != null) {
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(
                            context.getPackageName(), 0);
                    if (info.versionName != null) {
                        version = info.versionName;
                    }
                } catch (Exception e) {
                    AppLogger.logInfo("ifeng", "no package info: " + e);
                }
            }
        }
        return version;
    }

    public static String getOs() {
        return "android_" + Build.VERSION.RELEASE;
    }

    /** The distribution channel the app was published through. */
    public static String getDistribution(Context context) {
        return ApiUrls.publishId;
    }

    /** The common parameters, without a leading separator. */
    static String commonParams() {
        return "gv=" + encode(getVersion()) + "&os=" + encode(getOs()) + "&screen="
                + encode(ApiUrls.screenSpec) + "&publishid=" + encode(ApiUrls.publishId)
                + "&uid=" + encode(ApiUrls.imei);
    }

    public static String build(String url) {
        if (url == null) {
            return null;
        }
        return url + (url.contains("?") ? "&" : "?") + commonParams();
    }

    public static String build(Context context, String url) {
        return build(url);
    }

    public static String buildUrl(String url) {
        return build(url);
    }

    public static String buildUrl(Context context, String url) {
        return build(url);
    }

    public static String buildWithContext(Context context, String url) {
        return build(url);
    }

    public static String buildParamUrl(Context context, String url) {
        return build(url);
    }

    public static String buildParam(String url) {
        return build(url);
    }

    public static String appendParams(String url) {
        return build(url);
    }

    public static String appendParameters(String url) {
        return build(url);
    }

    /** UTF-8 URL encoding; null becomes "". */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * The document id of an article URL: its "aid" parameter, else its last path segment without
     * extension. Null for an empty URL.
     */
    public static String getDocumentId(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String aid = uri.getQueryParameter("aid");
        if (!TextUtils.isEmpty(aid)) {
            return aid;
        }
        String last = uri.getLastPathSegment();
        if (last == null) {
            return url;
        }
        int dot = last.indexOf('.');
        return dot > 0 ? last.substring(0, dot) : last;
    }

    public static String extractDocumentId(String url) {
        return getDocumentId(url);
    }
}

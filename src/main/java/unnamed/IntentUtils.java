/*
 * Shared static flags plus two string checks. isTrustedAction accepts only four fixed action
 * strings and returns false for null. isHttpUrl accepts any non-empty string starting with "http",
 * so "https" addresses also pass.
 */
package unnamed;

import android.text.TextUtils;

public final class IntentUtils {
    public static boolean trackingEnabled = false;
    public static boolean autoPlayEnabled = true;
    public static boolean forceUpdate = false;

    public static boolean isTrustedAction(String str) {
        if (str == null || (!str.equals("action.com.ifeng.news2.push") && !str.equals("android.intent.action.VIEW") && !str.equals("action.com.ifeng.news2.widget") && !str.equals("android.intent.action.START_IFENGV"))) {
            return false;
        }
        return true;
    }

    public static boolean isHttpUrl(String str) {
        return !TextUtils.isEmpty(str) && str.startsWith("http");
    }
}

package unnamed;

import android.text.TextUtils;

import com.jaltavia.cache.DiskCacheInterface;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.widget.IfengWebView;

/**
 * Calls page script functions of a detail web view, and tells whether a resource is already in
 * the disk cache.
 */
public final class WebViewJsHelper {

    private WebViewJsHelper() {
    }

    /**
     * Calls funcName(argument, flag) in the page.
     */
    public static void dispatchInvoke(IfengWebView webView, String funcName, String argument, boolean flag) {
        webView.loadUrl("javascript:" + funcName + "('" + escape(argument) + "'," + flag + ")");
    }

    /**
     * Calls funcName(argument, flag, extra) in the page.
     */
    public static void dispatchLoad(IfengWebView webView, String funcName, String argument, boolean flag, String extra) {
        webView.loadUrl("javascript:" + funcName + "('" + escape(argument) + "'," + flag + ",'" + escape(extra) + "')");
    }

    public static void loadResource(IfengWebView webView, String funcName, String argument, boolean flag) {
        dispatchInvoke(webView, funcName, argument, flag);
    }

    public static void loadResourceIfMode(IfengWebView webView, String funcName, String argument, boolean flag, String extra) {
        dispatchLoad(webView, funcName, argument, flag, extra);
    }

    public static boolean hasCachedData(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        DiskCacheInterface diskCache = IfengNewsApp.getInstance().getHttpManager().getDiskCache();
        return diskCache != null && !TextUtils.isEmpty(diskCache.getFilePath(url));
    }

    /**
     * Escapes a value for a single-quoted script string; null stays the word null inside the quotes.
     */
    private static String escape(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

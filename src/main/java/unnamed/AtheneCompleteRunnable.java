/*
 * Reports completion of a script call back to the page. When run, it calls athene.complete through
 * a javascript: URL with the escaped callback id, a constant 1 and the success flag, and only if
 * the activity still has a web view.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

public final class AtheneCompleteRunnable implements Runnable {

    final DetailActivity.JsInterface jsInterface;

    final String callbackId;

    final boolean success;

    public AtheneCompleteRunnable(final DetailActivity.JsInterface jsInterface, final String callbackId, final boolean success) {
        this.jsInterface = jsInterface;
        this.callbackId = callbackId;
        this.success = success;
    }

    @Override
    public final void run() {
        if (DetailActivity.getWebView(jsInterface.activity) != null) {
            DetailActivity.getWebView(jsInterface.activity).loadUrl("javascript:athene.complete('" + escapeJsString(callbackId) + "',1," + success + ")");
        }
    }

    private static String escapeJsString(final String value) {
        final String text = String.valueOf(value);
        final StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if ((c < 128 && Character.isLetterOrDigit(c)) || c == '_' || c == '-' || c == '.') {
                builder.append(c);
            } else {
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        return builder.toString();
    }
}

/*
 * Sends the shared ApiUrls.items collection back to the page as JSON through athene.complete with
 * status '1'. An empty collection is never serialised, so the script receives '' rather than an
 * empty JSON structure.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.advertise.AdDetailActivity.JsInterface;

public final class AdDetailCompleteTask implements Runnable {
    final JsInterface owner;
    final String callbackId;

    public AdDetailCompleteTask(JsInterface owner, String callbackId) {
        this.owner = owner;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        String str = ApiUrls.items.size()>0?new Gson().toJson(ApiUrls.items):"";
        AdDetailActivity.getWebView(owner.activity).loadUrl("javascript:athene.complete('" + escapeJs(callbackId) + "','1','"+escapeJs(str)+"')");

    }

    /**
     * Uses the same escaping as the other ad detail callbacks; the sets of escaped characters
     * should stay identical.
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '%'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

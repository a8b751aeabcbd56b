/*
 * Reports a native operation's result to the ad detail page's script by loading a javascript: URL
 * that calls athene.complete with the callback id, status '1' and, for the payload variant, a
 * string argument. Both values pass through escapeJs before going inside single-quoted literals.
 * Only the two success methods do anything; failure and progress calls leave the page waiting for
 * no reply.
 */
package unnamed;

import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.advertise.AdDetailActivity.JsInterface;
import com.tortemex.news2.advertise.AdDetailActivity.ResultCallback;

import java.util.Map;

public final class AdDetailCallback implements ResultCallback {
    final JsInterface owner;
    final String callbackId;
    
    public AdDetailCallback(JsInterface owner, String callbackId) {
        this.owner = owner;
        this.callbackId = callbackId;
    }
    
    @Override
    public void onSuccess() {
        AdDetailActivity.getWebView(owner.activity).loadUrl(
                "javascript:athene.complete('" + escapeJs(callbackId) + "','1','')");
    }

    @Override
    public void onFailure(Map data) {
    }

    @Override
    public void onProgress(Object urlPath, Map data) {
    }

    @Override
    public void onSuccess(Object data) {
        // The payload must be a String; any other type fails this cast with a ClassCastException.
        String str = (String) data;
        AdDetailActivity.getWebView(owner.activity).loadUrl(
                "javascript:athene.complete('" + escapeJs(callbackId) + "','1','" + escapeJs(str) + "')");
    }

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

/*
 * Adds or removes an ad subscription built from fields the page supplies, then reports the outcome
 * to the page's script through athene.complete: '1' after the manager call, '0' if anything
 * throws. The subscribe flag picks addSubscription with the activity's subscribe context or
 * removeSubscription with its unsubscribe context. Both receive the same bean built from id, url,
 * name, extra and the parsed time.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.advertise.AdDetailActivity.JsInterface;
import com.tortemex.news2.bean.AdSubscriptionBean;

import java.text.SimpleDateFormat;

public final class AdDetailSubscribeTask implements Runnable {
    final JsInterface owner;
    final String id;
    final String name;
    final String url;
    final String dateText;
    final boolean subscribe;
    final String extra;
    final String callbackId;

    public AdDetailSubscribeTask(JsInterface owner, String id, String name, String url, String dateText,
            boolean subscribe, String extra, String callbackId) {
        this.owner = owner;
        this.id = id;
        this.name = name;
        this.url = url;
        this.dateText = dateText;
        this.subscribe = subscribe;
        this.extra = extra;
        this.callbackId = callbackId;
    }
    
    @Override
    public void run() {
        try {
            // If any of id, name, url or dateText is empty, the task does nothing, so the page's
            // callback is never called.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)
                    && !TextUtils.isEmpty(dateText)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                // An unparseable dateText throws ParseException, which the catch below turns into
                // status '0'. The result is milliseconds since the epoch, read in the device's
                // default time zone.
                long date = sdf.parse(dateText).getTime();
                if (subscribe) {
                    AdSubscriptionManager.addSubscription(AdDetailActivity.getSubscribeContext(owner.activity),
                            new AdSubscriptionBean(id, url, name, extra, date));
                } else {
                    AdSubscriptionManager.removeSubscription(AdDetailActivity.getUnsubscribeContext(owner.activity),
                            new AdSubscriptionBean(id, url, name, extra, date));
                }
                // The success reply carries only two arguments, with no payload, unlike the other
                // complete calls.
                AdDetailActivity.getWebView(owner.activity).loadUrl(
                        "javascript:athene.complete('" + escapeJs(callbackId) + "','1')");
            }
        } catch (Exception e) {
            // Any exception, whether from parsing or from the manager, lands here. The page gets
            // status '0' and a debug line records the four input fields.
            e.printStackTrace();
            AdDetailActivity.getWebView(owner.activity).loadUrl(
                    "javascript:athene.complete('" + escapeJs(callbackId) + "','0')");
            AppLogger.logDebug("sTag", "this msg is error"+id+" , "+name+" , "+url+" , "+dateText);
        }

    }

    /**
     * Same escaping as the other ad detail callbacks. A null callbackId is sent as the quoted text
     * null.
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

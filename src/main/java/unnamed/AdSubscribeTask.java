package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.bean.AdSubscriptionBean;
import com.tortemex.news2.sport_live_new.ReportDetailFragment;
import com.tortemex.news2.sport_live_new.ReportDetailFragment.JsInterface;

import java.text.SimpleDateFormat;

public final class AdSubscribeTask implements Runnable {
	final ReportDetailFragment.JsInterface jsInterface;
	final String subscriptionId;
	final String name;
	final String channelId;
	final String dateText;
	final boolean subscribe;
	final String extra;
	final String callbackId;

	public AdSubscribeTask(ReportDetailFragment.JsInterface innerClass, String subscriptionId, String name, String channelId,
                           String dateText, boolean subscribe, String extra, String callbackId) {
		jsInterface = innerClass;
		this.subscriptionId = subscriptionId;
		this.name = name;
		this.channelId = channelId;
		this.dateText = dateText;
		this.subscribe = subscribe;
		this.extra = extra;
		this.callbackId = callbackId;
	}

	@Override
	public final void run() {
		try {
			// All four fields must be non-empty. If any is empty, nothing is stored and the page
			// gets no completion call.
			if (!TextUtils.isEmpty(this.subscriptionId) && !TextUtils.isEmpty(this.name) &&
					!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(this.dateText)) {
				SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// Text that does not match the pattern makes parse throw, which goes to the catch
				// block and reports '0'. The pattern is read in the default time zone.
				long date = simpledateformat.parse(this.dateText).getTime();
				if (subscribe) {
					AdSubscriptionManager.addSubscription(jsInterface.fragment.getHostActivity(), new AdSubscriptionBean(subscriptionId, channelId, this.name, extra, date));
				}
				else {
					AdSubscriptionManager.removeSubscription(jsInterface.fragment.getHostActivity(), new AdSubscriptionBean(subscriptionId, channelId, this.name, extra, date));
				}
				ReportDetailFragment.getWebView(jsInterface.fragment).loadUrl((new StringBuilder("javascript:athene.complete('")).append(escapeJs(callbackId)).append("','1')").toString());
			}
		}
		catch (Exception e) {
			// Reached on any failure, including parse errors and exceptions thrown by the
			// subscription manager.
			ReportDetailFragment.getWebView(jsInterface.fragment).loadUrl((new StringBuilder("javascript:athene.complete('")).append(escapeJs(callbackId)).append("','0')").toString());
			if (AppLogger.devMode)
				AppLogger.logDebug("sTag", (new StringBuilder("this msg is error")).append("" + subscriptionId).append(" , ").append(name).append(" , ").append(channelId).append(" , ").append(dateText).toString());
		}
	}

	private static String escapeJs(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < 128 && Character.isLetterOrDigit(c)) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
}

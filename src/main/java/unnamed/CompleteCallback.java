/*
 * Reports an upload's outcome to page script by loading a javascript: URL in the fragment's
 * WebView that calls athene.complete with the callback id, '0' on failure or '1' on success, and
 * on success the result string. Both values pass through escapeJs first; the Map-taking callbacks
 * do nothing.
 */
package unnamed;

import com.tortemex.news2.sport_live_new.ReportDetailFragment;
import com.tortemex.news2.sport_live_new.ReportDetailFragment.JsInterface;

import java.util.Map;

public final class CompleteCallback implements UploadListener {
	final ReportDetailFragment.JsInterface jsInterface;
	final String callbackId;

	public CompleteCallback(ReportDetailFragment.JsInterface innerClass, String callbackId) {
		jsInterface = innerClass;
		this.callbackId = callbackId;
	}

	@Override
	public final void onFailure() {
		ReportDetailFragment.getWebView(jsInterface.fragment).loadUrl((new StringBuilder("javascript:athene.complete('"))
				.append(escapeJs(callbackId)).append("','0','')").toString());
	}

	@Override
	public final void onSuccess(Object obj) {
		// A non-String result throws ClassCastException here; a null one reaches the page as
		// "null".
		String s = (String) obj;
		ReportDetailFragment.getWebView(jsInterface.fragment).loadUrl((new StringBuilder("javascript:athene.complete('"))
				.append(escapeJs(callbackId)).append("','1','").append(escapeJs(s)).append("')").toString());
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

	@Override
	public final void onSuccess(Object obj, Map map) {
	}

	@Override
	public final void onFinished(Map map) {
	}
}

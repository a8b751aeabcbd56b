/*
 * Sends the cached data list to the page as JSON through athene.complete, with status '1'.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.sport_live_new.ReportDetailFragment;
import com.tortemex.news2.sport_live_new.ReportDetailFragment.JsInterface;

public final class CompleteWithListTask implements Runnable {
	final ReportDetailFragment.JsInterface jsInterface;
	final String callbackId;

	public CompleteWithListTask(ReportDetailFragment.JsInterface innerClass, String callbackId2) {
		jsInterface = innerClass;
		callbackId = callbackId2;
	}

	@Override
	public final void run() {
		String info = "";
		// An empty list leaves info as "", so the page gets an empty third argument rather than
		// "[]".
		if (ApiUrls.cachedDataList.size() > 0) {
			info = new Gson().toJson(ApiUrls.cachedDataList);
		}
		ReportDetailFragment.getWebView(jsInterface.fragment).loadUrl((new StringBuilder("javascript:athene.complete('"))
				.append(escapeJs(callbackId)).append("','1','").append(escapeJs(info)).append("')").toString());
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

/*
 * Opens a link the page requests, either in a new WebView or through a native extension. For type
 * "web" it swaps the current web view for a new one, records it in the fragment's list and index,
 * then configures and loads it. For any other type it builds an Extension and launches it. If that
 * can't happen, it loads defaultUrl in the current web view instead.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.sport_live_new.ReportDetailFragment;

public final class LoadPageTask implements Runnable {
	final ReportDetailFragment fragment;
	String type;
	String url;
	String defaultUrl;
	String documentId;
	String category;

	public LoadPageTask(ReportDetailFragment innerClass, String type, String url, String defaultUrl, String documentId, String category) {
		fragment = innerClass;
		this.type = type;
		this.url = url;
		this.defaultUrl = defaultUrl != null ? defaultUrl : "http:\\www.portal.example";
		this.documentId = documentId;
		this.category = category;
	}

	@Override
	public final void run() {
		if ("web".equals(type)) {
			WebView webview = new WebView(fragment.getHostActivity());
			// The view at the old index is taken off the screen before the index changes, but it
			// stays in the list.
			ReportDetailFragment.getRootView(fragment).removeView((View) ReportDetailFragment.getWebViews(fragment).get(ReportDetailFragment.getCurrentIndex(fragment)));
			// -1 is MATCH_PARENT, so the new view fills the root in both directions.
			ReportDetailFragment.getRootView(fragment).addView(webview, -1, -1);
			// The index is set to the list size before add, so it points at the new view. With 2
			// views the index becomes 2, and the new view is added at position 2.
			ReportDetailFragment.setCurrentIndex(fragment, ReportDetailFragment.getWebViews(fragment).size());
			ReportDetailFragment.getWebViews(fragment).add(webview);
			ReportDetailFragment.configureWebView(fragment,  webview);
			webview.loadUrl(url);
		}
		else {
			Extension extension = new Extension();
			extension.setType(type);
			extension.setUrl(url);
			// This replaces the documentId passed to the constructor. The "aid" query parameter is
			// used, and the whole URL is the fallback when that parameter is absent or empty.
			documentId = url != null ? Uri.parse(url).getQueryParameter("aid") : null;
			if (TextUtils.isEmpty(documentId)) {
				documentId = url;
			}
			extension.setDocumentId(documentId);
			extension.setCategory(this.category);
			// startExtension runs only when url and category are both non-empty. defaultUrl loads
			// when either is empty or when the launch returns false.
			if (url == null || url.equals("") || category == null
					|| category.equals("") || !ExtensionIntentLauncher.startExtension(fragment.getHostActivity(), extension)) {
				ReportDetailFragment.getWebView(fragment).loadUrl(defaultUrl);
			}
		}
	}
}

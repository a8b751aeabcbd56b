/*
 * Runnable that opens an ad target inside AdDetailActivity. For type "web" it swaps a new WebView
 * into the container, appends it to the activity's list, makes it current and loads the URL. For
 * any other type with a non-empty URL it builds an Extension and asks ExtensionIntentLauncher to
 * open it. If the launcher returns false or is never called, it loads fallbackUrl in the main
 * WebView.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;

import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.channel.entity.Extension;

public final class AdLoadTask implements Runnable {

	final AdDetailActivity activity;
	String type;
	String url;
	String fallbackUrl;
	String documentId;
	String category;

	public AdLoadTask(AdDetailActivity activity, String type,
			String url, String fallbackUrl, String documentId,
			String category) {
		this.activity = activity;
		this.type = type;
		this.url = url;
		// A null fallback is replaced by a fixed default, so run() always has a URL to load.
		this.fallbackUrl = fallbackUrl == null ? "http:\\www.portal.example"
				: fallbackUrl;
		this.documentId = documentId;
		this.category = category;
	}
	
	@Override
	public final void run() {
		Extension extension = null;	
		if ("web".equals(type)) {
			WebView webView = new WebView(activity);
			AdDetailActivity.getWebContainer(activity).removeView(
					(View) AdDetailActivity.getWebViews(activity).get(
							AdDetailActivity.getCurrentIndex(activity)));
			AdDetailActivity.getWebContainer(activity).addView(webView, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// The new index is the list size before add, which is the slot the WebView is about to
			// take: with two views stored it becomes 2. The old view is removed from the container
			// but stays in the list.
			AdDetailActivity.setCurrentIndex(activity, AdDetailActivity.getWebViews(activity).size());
			AdDetailActivity.getWebViews(activity).add(webView);
			activity.setupWebView(webView);
			AdDetailActivity.loadUrl(activity, webView, url);
		} else if (TextUtils.isEmpty(url) == false) {
			extension = new Extension();
			extension.setType(type);
			extension.setUrl(url);
			// This overwrites the document id given to the constructor: the URL's "aid" query
			// parameter is used, or the whole URL when that parameter is missing.
			documentId = Uri.parse(url).getQueryParameter(
					"aid");
			if (TextUtils.isEmpty(documentId)) {
				documentId = url;
			}
			extension.setDocumentId(documentId);
			extension.setCategory(category);
			boolean intercept = false;
			if ("subject".equals(type)) {
				if (!TextUtils.isEmpty(url)) {
					intercept = ExtensionIntentLauncher.startExtension(
							activity, extension);
				}
			} else {
				// Types other than "subject" also need a non-empty category before the launcher is
				// tried; otherwise intercept stays false and the fallback page loads.
				if (url != null && url.equals("") == false && category != null
						&& category.equals("") == false) {
					intercept = ExtensionIntentLauncher.startExtension(activity,
							extension);
				}
			}
			if (intercept == false) {
				AdDetailActivity.loadUrl(activity, AdDetailActivity.getMainWebView(activity),	
						fallbackUrl);
			}
		}
	}
}

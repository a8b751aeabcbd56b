/*
 * Steers navigation in a report fragment's WebView. Links ending in .mp4 or .3gp start
 * PlayVideoActivity with the URL in its extras, links to a host other than the current page's go
 * to an ACTION_VIEW intent, and the rest get default handling. Each page start hides the
 * fragment's container layout, clears its share bean and hides the host activity's panel; a load
 * error shows a toast and marks the page loaded.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tortemex.news2.activity.PlayVideoActivity;
import com.tortemex.news2.sport_live_new.ReportDetailFragment;
import com.tortemex.news2.sport_live_new.SportLiveReportActivity;

public final class ReportWebViewClient extends WebViewClient {
	final ReportDetailFragment fragment;

    public ReportWebViewClient(ReportDetailFragment fragment) {
		this.fragment = fragment;
	}

	// The byte argument is ignored; it only distinguishes this public constructor.
	public ReportWebViewClient(ReportDetailFragment fragment, byte marker) {
		this(fragment);
	}

	@Override
	public final void onPageFinished(WebView webview, String s) {
		super.onPageFinished(webview, s);
	}

	@Override
	public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
		super.onPageStarted(webview, s, bitmap);
		ReportDetailFragment.getContainerLayout(fragment).setVisibility(8);
		ReportDetailFragment.setShareBean(fragment, null);
		((SportLiveReportActivity) fragment.getHostActivity()).setPanelVisible(fragment, false);
	}

	@Override
	public final void onReceivedError(WebView webview, int i, String s, String s1) {
		Toast.makeText(fragment.getHostActivity(), "\u9875\u9762\u52A0\u8F7D\u51FA\u9519\u5566\uFF01", 1).show();
		ReportDetailFragment.markPageLoaded(fragment);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		boolean handled;
		// The suffix test is case-sensitive and sees query strings, so "a.MP4" or "a.mp4?t=1" skip
		// this branch; while the WebView has no current URL the host test is skipped and the link
		// loads in place.
		if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
			Intent intent = new Intent(fragment.getHostActivity().getApplicationContext(), PlayVideoActivity.class);
			intent.setFlags(0x10010000);
			Bundle bundle = new Bundle();
			bundle.putString("path", url);
			intent.putExtras(bundle);
			fragment.getHostActivity().getApplicationContext().startActivity(intent);
			handled = true;
		}
		else if (webview.getUrl() != null && !TextUtils.equals(Uri.parse(webview.getUrl()).getHost(), Uri.parse(url).getHost())) {
			// A page of another host would get the js interfaces: it opens outside this WebView.
			try {
				// With no activity to open the link the exception is dropped, yet the URL still
				// counts as handled and never loads here.
				fragment.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
			}
			handled = true;
		}
        else
			handled = super.shouldOverrideUrlLoading(webview, url);
		return handled;
	}

}

/*
 * Drives the sport data screen's loading view from page events. The loading view appears on a page
 * start only until the first page has finished. After that, markLoaded keeps later navigations
 * from showing it again. Every finished page shows the normal view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortemex.news2.activity.SportDataActivity;

public final class SportDataWebViewClient extends WebViewClient {

	final SportDataActivity activity;

	public SportDataWebViewClient(SportDataActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		SportDataActivity.markLoaded(activity);
		SportDataActivity.getLoadView(activity).showNormalView();
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (!SportDataActivity.isLoaded(activity)) {
			SportDataActivity.getLoadView(activity).showLoadingView();
		}
	}
}

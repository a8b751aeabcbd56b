/*
 * Routes taps on the ad detail page's buttons to the activity: close, forward, back, refresh,
 * share and the offline retry. Forward and back act on the WebView at the activity's current
 * index. Both refresh paths send message 2 to the activity's handler (AdDetailHandler), which does
 * the reload.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.tortemex.news2.R;
import com.tortemex.news2.advertise.AdDetailActivity;

public final class AdDetailClickListener implements View.OnClickListener {

	final AdDetailActivity activity;

	public AdDetailClickListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The WebView is looked up before the switch, so every button reads the list at the
		// current index, even close and share. Only forward and refresh check it for null.
		WebView webView = (WebView) AdDetailActivity.getWebViews(activity).get(AdDetailActivity.getCurrentIndex(activity));
		switch (v.getId()) {
		case R.id.image_close:
			AdDetailActivity.closePage(activity);
			break;
		case R.id.forward: // 前进
			if (webView != null && webView.getVisibility() == View.VISIBLE
					&& webView.canGoForward()) {
				webView.goForward();
			}
			break;
		case R.id.back: { // 后退
			AdDetailActivity current = this.activity;
			AdDetailActivity.goBack(webView);
			break;
		}
		case R.id.refresh: // 刷新
			if (webView != null && webView.getVisibility() == View.VISIBLE) {
				AdDetailActivity.getHandler(activity).sendEmptyMessage(2);
			}
			break;
		case R.id.shareButton:
			AdDetailActivity.share(activity);
			break;
		case R.id.img_offline_refresh:
			// Unlike the toolbar refresh, this sends the reload message without checking the
			// WebView's visibility.
			AdDetailActivity.getHandler(activity).sendEmptyMessage(2);
			break;
		default:
			break;
		}
	}
}

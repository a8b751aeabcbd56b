/*
 * Changes page state on the activity's message queue, keyed by msg.what: 0 hides the loading view,
 * 1 shows the offline view, and 2 retries the current page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.tortemex.news2.advertise.AdDetailActivity;

public final class AdDetailHandler extends Handler {

	final AdDetailActivity activity;

	public AdDetailHandler(AdDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			AdDetailActivity.getLoadingView(activity).setVisibility(View.GONE);
			break;
		case 1:
			AdDetailActivity.getOfflineView(activity).setVisibility(View.VISIBLE);
			break;
		case 2:
			// When offline, the retry does nothing and the offline view stays shown. When
			// connected, it shows loading, hides offline and clears the activity's error flag
			// before reloading the WebView at the current index.
			if (NetworkState.isConnected()) {
				// 隐藏离线界面
				AdDetailActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
				AdDetailActivity.getOfflineView(activity).setVisibility(View.GONE);
				activity.setErrorState(false);
				((WebView) AdDetailActivity.getWebViews(activity).get(AdDetailActivity.getCurrentIndex(activity))).reload();
			}
			break;
		default:
			break;
		}
	}
}

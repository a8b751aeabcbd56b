/*
 * Customises navigation for the subject web views on top of BaseWebViewClient. Page starts and
 * load errors go to the activity's handler as messages 0 and 1, which hide the body and show the
 * refresh view. Links are routed by url: non-network schemes go to an outside app, .mp4 and .3gp
 * urls open PlayVideoActivity, and all others fall to the base class.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.tortemex.news2.activity.PlayVideoActivity;
import com.tortemex.news2.activity.SubjectActivity;

public final class SubjectWebViewClient extends BaseWebViewClient {

	final SubjectActivity activity;

	private SubjectWebViewClient(SubjectActivity activity) {
		super(activity);
		this.activity = activity;
	}

	public SubjectWebViewClient(SubjectActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		SubjectActivity.getHandler(activity).sendEmptyMessage(0);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		view.stopLoading();
		// Stopping and clearing the view before sending message 1 leaves no partial error page
		// behind the refresh view.
		view.clearView();
		SubjectActivity.getHandler(activity).sendEmptyMessage(1);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = true;
		// Non-network urls go to the system as a browsable VIEW intent. When no app handles the
		// scheme, the link is dropped and still reported as handled.
		if (!URLUtil.isNetworkUrl(url)) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			intent.setData(Uri.parse(url));
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// no installed handler for this scheme; ignore the link
			}
		} else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
			// Playback starts from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
			Intent i = new Intent(activity.getApplicationContext(),
					PlayVideoActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle bundle = new Bundle();
			bundle.putString("path", url);
			i.putExtras(bundle);
			activity.getApplicationContext().startActivity(i);
		} else {
			result = super.shouldOverrideUrlLoading(view, url);
		}
		return result;
	}
}

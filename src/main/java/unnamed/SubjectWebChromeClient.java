/*
 * Connects signals from the subject web view to native UI. Console messages with marker text
 * trigger a toast or back handling, JavaScript alerts become toasts, and load progress drives the
 * activity's progress bar.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.tortemex.news2.activity.SubjectActivity;

public final class SubjectWebChromeClient extends WebChromeClient {

	final SubjectActivity activity;

	public SubjectWebChromeClient(SubjectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		String message = consoleMessage.message();
		if (!TextUtils.isEmpty(message)) {
			// Markers are matched anywhere in the message, and "callback_error" is checked first,
			// so a message containing both markers only shows the toast.
			if (message.contains("callback_error")) {
				Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
			} else if (message.contains("back_error")) {
				SubjectActivity.handleBack(activity);
			}
		}
		return super.onConsoleMessage(consoleMessage);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		// Confirming the JsResult and returning true ends the alert without a dialog, so page
		// script waiting on alert carries on.
		result.confirm();
		return true;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		if (newProgress < 100) {
			if (SubjectActivity.getProgressBar(activity).getVisibility() == View.GONE) {
				SubjectActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
			}
		}
		SubjectActivity.getProgressBar(activity).setProgress(newProgress);
		// The bar is hidden only at exactly 100, and any lower value makes it visible again.
		if (newProgress == 100) {
			SubjectActivity.getProgressBar(activity).setVisibility(View.GONE);
		}
	}
}

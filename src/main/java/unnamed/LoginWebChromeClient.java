/*
 * Passes each page-load progress value (0 to 100) from the WebView to the login activity's
 * progress bar, then to the default handler.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.fetion.openapi.gamecenter.ui.loginPageAct;

public final class LoginWebChromeClient extends WebChromeClient {
	final loginPageAct activity;

	public LoginWebChromeClient(final loginPageAct act) {
		this.activity = act;
	}

	@Override
	public final void onProgressChanged(final WebView view, final int newProgress) {
		loginPageAct.getProgressBar(activity).setProgress(newProgress);
		super.onProgressChanged(view, newProgress);
	}
}

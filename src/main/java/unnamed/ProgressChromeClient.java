/*
 * Shows page load progress in the fragment's progress bar. The bar appears while loading and is
 * hidden once progress reaches 100.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tortemex.news2.sport_live_new.ReportDetailFragment;

public final class ProgressChromeClient extends WebChromeClient {
	final ReportDetailFragment fragment;

	public ProgressChromeClient(ReportDetailFragment innerClass) {
		fragment = innerClass;
	}

	@Override
	public final void onProgressChanged(WebView webview, int i) {
		// 8 is GONE and 0 is VISIBLE. For example, progress 30 shows a hidden bar set to 30, and
		// 100 fills the bar and then hides it.
		if (i < 100 && ReportDetailFragment.getProgressBar(fragment).getVisibility() == 8)
			ReportDetailFragment.getProgressBar(fragment).setVisibility(0);
		ReportDetailFragment.getProgressBar(fragment).setProgress(i);
		if (i == 100)
			ReportDetailFragment.getProgressBar(fragment).setVisibility(8);
	}
}

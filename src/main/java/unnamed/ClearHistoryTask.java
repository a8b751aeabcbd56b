/*
 * Runnable that, when run, clears the back and forward history of the WebView it was built with.
 * The stored activity is not read by run.
 */
package unnamed;

import android.webkit.WebView;

import com.tortemex.news2.activity.FeedbackActivity;

public final class ClearHistoryTask implements Runnable {
    final FeedbackActivity activity;
    final WebView webView;

    public ClearHistoryTask(FeedbackActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void run() {
        this.webView.clearHistory();
    }
}

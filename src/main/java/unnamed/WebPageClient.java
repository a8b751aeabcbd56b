package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of SportWebFragment: the loading view shows until the first page has loaded, a
 * page that fails shows the retry view (and keeps it when the failed load finishes).
 */
final class WebPageClient extends WebViewClient {
    final SportWebFragment fragment;
    private boolean failed;

    WebPageClient(SportWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        SportWebFragment.log(new String[] {"onPageStarted", url});
        failed = false;
        if (!fragment.pageLoaded) {
            SportWebFragment.getWebWrapper(fragment).showLoading();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        SportWebFragment.log(new String[] {"onPageFinished", url});
        if (!failed) {
            SportWebFragment.getWebWrapper(fragment).showNormal();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        SportWebFragment.log(new String[] {"onReceivedError", failingUrl, description});
        failed = true;
        SportWebFragment.getWebWrapper(fragment).showRetry();
    }
}

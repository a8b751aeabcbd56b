/*
 * Base client for web screens that keeps page state on the activity. Each page start clears
 * shareBean, so share data from the previous page is dropped. Only the first page finish injects
 * the thumbnail script, because shareDisabled is set to true and never reset here. A load error
 * sets the activity's page flag before the default handling runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortemex.news2.advertise.BaseWebActivity;

public abstract class BaseWebViewClient extends WebViewClient {
    final BaseWebActivity activity;

    public BaseWebViewClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!activity.shareDisabled) {
            activity.shareDisabled = true;
            BaseWebActivity.injectThumbnail(view);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.shareBean = null;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.setPageFlag(true);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

}

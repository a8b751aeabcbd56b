/*
 * Drives a page's loading view from WebView events and sends tel: links to the phone dialer. Page
 * start switches the activity's loadable view to its loading state and page finish switches it to
 * content.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortemex.news2.activity.CarActivity;

public final class CarWebViewClient extends WebViewClient {
    public CarWebViewClient(CarActivity paramCarActivity) {
        this.activity = paramCarActivity;
    }

    public final void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
        CarActivity.getLoadableView(this.activity).showContent();
    }

    public final void onPageStarted(WebView paramWebView, String paramString,
                                    Bitmap paramBitmap) {
        super.onPageStarted(paramWebView, paramString, paramBitmap);
        CarActivity.getLoadableView(this.activity).showLoading();
    }

    public final boolean shouldOverrideUrlLoading(WebView paramWebView,
                                                  String paramString) {
        boolean bool = paramString.startsWith("tel:");
        Intent localIntent = new Intent("android.intent.action.DIAL", Uri
                .parse(paramString));

        // Returning false lets the WebView load the URL itself, which happens for non-tel URLs and
        // when no app can handle the dial intent, e.g. "tel:123" on a device without a dialer.
        if ((!bool) || (!DeviceUtil2.isIntentAvailable(localIntent)))
            return false;
        this.activity.startActivity(localIntent);
        return true;
    }

    final CarActivity activity;
}

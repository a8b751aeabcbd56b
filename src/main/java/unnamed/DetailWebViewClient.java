/*
 * WebView client for the detail page that handles three events. When a page finishes and the
 * static scroll target matches this activity's document id, it posts a ScrollToTopTask to the list
 * after 100 ms. SSL errors cancel the load. Link clicks are taken over: links whose opentype query
 * parameter is out open through a VIEW intent, and the rest open in AdDetailActivity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.advertise.AdDetailActivity;

public final class DetailWebViewClient extends WebViewClient {
    final DetailActivity activity;

    private DetailWebViewClient(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored. It only makes this public constructor distinct from the
     * private one.
     */
    public DetailWebViewClient(DetailActivity host, byte marker) {
        this(host);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // isEmpty also covers a null target id before equals is called.
        if (!TextUtils.isEmpty(DetailActivity.getScrollTargetId()) && DetailActivity.getScrollTargetId().equals(DetailActivity.getDocumentId(this.activity))) {
            DetailActivity.getListView(this.activity).postDelayed(new ScrollToTopTask(this), 100L);
        }

    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = true;
        if (AppLogger.devMode) {
            AppLogger.logError(this.activity, "shouldOverrideUrlLoading" + url);
        }

        String openType;
        // An opaque URI such as mailto: makes getQueryParameter throw
        // UnsupportedOperationException. The method then returns false and leaves the load to the
        // WebView.
        try {
            openType = Uri.parse(url).getQueryParameter("opentype");
        } catch (Exception e) {
            return false;
        }

        if ("out".equals(openType)) {
            Intent viewIntent = new Intent();
            viewIntent.setAction("android.intent.action.VIEW");
            viewIntent.setData(Uri.parse(url));
            // When the activity was started by the push action, the outgoing intent gets an extra
            // boolean flag.
            if ("action.com.ifeng.news2.push".equals(this.activity.getIntent().getAction())) {
                viewIntent.putExtra("from_ifeng_news", true);
            }

            viewIntent.putExtra("extra.com.ifeng.news2.page.ref", DetailActivity.getPageRef(this.activity));
            this.activity.startActivity(viewIntent);
            this.activity.overridePendingTransition(2130968584, 2130968587);
        } else {
            // Any other value opens the URL in AdDetailActivity, including a missing parameter,
            // which is null.
            Intent intent = new Intent(this.activity, AdDetailActivity.class);
            intent.putExtra("URL", url);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(0, 2130968588);
        }

        return handled;
    }
}

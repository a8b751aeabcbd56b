/*
 * WebViewClient for the detail activity's web view. When a page finishes loading and the
 * activity's document id matches the saved restore id, it posts a ScrollRestoreTask to the list
 * view with a 100 ms delay. SSL errors cancel the load. Links the page tries to open are handled
 * here instead of in the web view: they go to an external VIEW activity or to AdDetailActivity,
 * depending on the opentype query parameter.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.advertise.AdDetailActivity;

public final class DetailWebViewClient2 extends WebViewClient
{
    final DetailCopyActivity activity;
    private DetailWebViewClient2(DetailCopyActivity detailcopyactivity) {
        super();
        activity = detailcopyactivity;
    }
    
    /**
     * The byte argument is ignored; it only makes this public constructor distinct from the
     * private one.
     */
    public DetailWebViewClient2(DetailCopyActivity detailcopyactivity, byte byte0)
    {
        this(detailcopyactivity);
    }
    
    @Override
    public final void onPageFinished(
            WebView webview, String s)
    {
        super.onPageFinished(webview, s);
        // The emptiness check comes first, so equals is never called on a null or empty restore
        // id.
        if (!TextUtils.isEmpty(DetailCopyActivity.getRestoreDocumentId()))
        {
            if (DetailCopyActivity.getRestoreDocumentId().equals(
                    DetailCopyActivity.getDocumentId(activity)))
            {
                DetailCopyActivity
                .getListView(activity)
                .postDelayed(new ScrollRestoreTask(this), 100L);
            }
        }
    }

    @Override
    public final void onReceivedSslError(WebView s, SslErrorHandler ajsonstringrequest,
            SslError jsonobjectrequest)
    {
        // Calling cancel stops the load instead of going past the certificate error.
        ajsonstringrequest.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(
            WebView webview, String url)
    {
        boolean flag = true;
        if (AppLogger.devMode)
        {
            AppLogger.logError(activity,
                    (new StringBuilder("shouldOverrideUrlLoading"))
                            .append(url)
                            .toString());
        }
        String s1;
        try
        {
            // getQueryParameter throws for a URI that is not hierarchical; in that case the method
            // returns false, and the web view loads the URL itself.
            s1 = Uri.parse(url).getQueryParameter("opentype");
        }
        catch (Exception exception)
        {
            return false;
        }
        if ("out".equals(s1))
        {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            
            if ("action.com.ifeng.news2.push"
                    .equals(activity.getIntent()
                            .getAction()))
            {
                intent.putExtra("from_ifeng_news", true);
            }
            
            intent.putExtra("extra.com.ifeng.news2.page.ref",
                    DetailCopyActivity.getPageRef(activity));
            activity.startActivity(intent);
            activity.overridePendingTransition(2130968584,
                    2130968587);
        }
        else
        {
            Intent intent =
                    new Intent(activity,
                            AdDetailActivity.class);
            intent.putExtra("URL", url);
            activity.startActivity(intent);
            activity.overridePendingTransition(0,
                    2130968588);
        }
        // flag is never changed, so every URL handled here returns true and the web view does not
        // navigate; the only false return is the parse failure above.
        return flag;
    }

}

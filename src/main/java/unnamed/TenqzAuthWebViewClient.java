/*
 * Watches the authorization page's navigation for a URL containing a fixed success address and
 * hands it to the activity's handleRedirect. Each of the three navigation hooks checks the
 * activity's isCallbackHandled flag, so a match only reaches handleRedirect while that flag is
 * false. Every other URL is loaded in the same WebView, and a finished page or a load error closes
 * the progress dialog.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortemex.share.activity.TenqzAuthoActivity;

/**
 * @title 腾讯授权页面的WebViewClient
 */
public final class TenqzAuthWebViewClient extends WebViewClient
{
    final TenqzAuthoActivity activity;
    
    private TenqzAuthWebViewClient(TenqzAuthoActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // The success address can appear as a page start, a page finish or an override, so all
        // three hooks apply the same test.
        if (url.indexOf("http://open.z.qq.com/moc2/success.jsp") != -1 && TenqzAuthoActivity.isCallbackHandled(activity) == false)
        {
            activity.handleRedirect(view, url);
        }
    }
    
    @Override
    public void onPageFinished(WebView view, String url)
    {
        if (url.indexOf("http://open.z.qq.com/moc2/success.jsp") != -1 && TenqzAuthoActivity.isCallbackHandled(activity) == false)
        {
            activity.handleRedirect(view, url);
        }
        
        TenqzAuthoActivity.closeProgressDialog(activity);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (url.indexOf("http://open.z.qq.com/moc2/success.jsp") != -1 && TenqzAuthoActivity.isCallbackHandled(activity) == false)
        {
            activity.handleRedirect(view, url);
        }
        else
        {
            // Returning true after loadUrl keeps navigation inside this WebView; a matched success
            // URL is never loaded.
            view.loadUrl(url);
        }
        
        return true;
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        TenqzAuthoActivity.closeProgressDialog(activity);
    }
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        // Cancelling stops any page with a certificate error instead of proceeding.
        handler.cancel();
    }
    
    /**
     * @param activity 外部类对象
     * @param b 未使用
     */
    public TenqzAuthWebViewClient(TenqzAuthoActivity activity, byte b)
    {
        // Forwards to the private constructor, which is the only place the activity is stored.
        this(activity);
    }
}

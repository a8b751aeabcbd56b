/*
 * Watches the authorization page's navigation for a URL containing a fixed redirect marker and
 * passes it to the activity's handleRedirect. Each of the three navigation hooks checks the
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

import com.tortemex.share.activity.SinaAuthoActivity;

/**
 * @title 微博授权页面的WebViewClient
 */
public final class SinaAuthWebViewClient extends WebViewClient
{
    final SinaAuthoActivity activity;
    
    private SinaAuthWebViewClient(SinaAuthoActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // The redirect can surface as a page start, a page finish or an override, so all three run
        // the same test.
        if (url.indexOf("http://m.portal.example/#") != -1 && SinaAuthoActivity.isCallbackHandled(activity) == false)
        {
            activity.handleRedirect(view, url);
        }
    }
    
    @Override
    public void onPageFinished(WebView view, String url)
    {
        if (url.indexOf("http://m.portal.example/#") != -1 && SinaAuthoActivity.isCallbackHandled(activity) == false)
        {
            activity.handleRedirect(view, url);
        }
        
        SinaAuthoActivity.closeProgressDialog(activity);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (url.indexOf("http://m.portal.example/#") != -1 && SinaAuthoActivity.isCallbackHandled(activity) == false)
        {
            activity.handleRedirect(view, url);
        }
        else
        {
            // Returning true after loadUrl keeps all navigation inside this WebView; a matched
            // redirect is never loaded.
            view.loadUrl(url);
        }
        
        return true;
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        SinaAuthoActivity.closeProgressDialog(activity);
    }
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        // Cancelling stops any page with a certificate error instead of proceeding.
        handler.cancel();
    }
    
    /**
     * Public way to build the client; it forwards to the private constructor.
     */
    public SinaAuthWebViewClient(SinaAuthoActivity activity, byte b)
    {
        this(activity);
    }
}

/*
 * Drives the login WebView: the activity's progress bar is visible from page start until page
 * finish, and pages with certificate errors are cancelled. shouldOverrideUrlLoading handles
 * redirects. The two cancel addresses notify AuthHelper.callback, and an address carrying the
 * current state and a code stores the code and starts activity.authRunnable. Any other address is
 * loaded into the activity's WebView directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.fetion.openapi.gamecenter.ui.loginPageAct;

public final class LoginWebViewClient extends WebViewClient
{
    final loginPageAct activity;

    public LoginWebViewClient(final loginPageAct act) {
        this.activity = act;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url)
    {
        // 8 is View.GONE, so the bar is hidden and takes no space. onPageStarted sets it back to
        // 0, View.VISIBLE.
        loginPageAct.getProgressBar(activity).setVisibility(8);
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon)
    {
        loginPageAct.getProgressBar(activity).setVisibility(0);
    }

    @Override
    public final void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error)
    {
        // pages with invalid certificates are not loaded
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url)
    {
        final boolean ret =  false;
        // AuthHelper.callback is read when the cancel arrives, and if it is null the cancel goes
        // unreported.
        final AuthCallback2 callback;

        // Both cancel URLs report the cancel to the callback and return false, so the WebView
        // loads them itself.
        if (url.equals("http://www.baidu.com/?flag=cancel_login"))
        {
            callback = AuthHelper.callback;
        }
        else
        {
            if (url.equals("http://www.baidu.com/?flag=cancel"))
            {
                callback = AuthHelper.callback;
            }
            else
            {
                // The code is everything after the first occurrence of the redirect prefix with
                // state and "&code=". For state s1 and a URL ending in "state=s1&code=abc", "abc"
                // is stored, and any later parameters stay in it. Returning true stops the WebView
                // from loading the redirect.
                if (url.contains((new StringBuilder("http://www.baidu.com/?state="))
                        .append(loginPageAct.getState()).append("&code=").toString()))
                {
                    loginPageAct.setCode(url.substring(
                            (new StringBuilder("http://www.baidu.com/?state="))
                                    .append(loginPageAct.getState()).append("&code=").toString().length()
                                    + url.indexOf((new StringBuilder("http://www.baidu.com/?state="))
                                            .append(loginPageAct.getState()).append("&code=")
                                            .toString()), url.length()));
                    new Thread(activity.authRunnable).start();
                    return true;
                }
                // Other addresses are loaded into the activity's WebView explicitly and logged,
                // and true tells the WebView that it needs to do nothing more.
                loginPageAct.getWebView(activity).loadUrl(url);
                LogUtil2.debug("url1", url.toString());
                return true;
            }
        }
        if (callback != null)
        {
            callback.onCancel();
        }
        return ret;
    }
}

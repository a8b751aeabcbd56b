package com.tortemex.share.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import unnamed.AuthConfig;
import unnamed.LoginTracker;
import unnamed.ShareAccountStore;

/**
 * A platform's OAuth page in a WebView: once the page redirects to the callback address with an
 * access token, the token is stored under the platform's name and the page closes with RESULT_OK
 * (RESULT_CANCELED when no token came).
 */
public abstract class WebAuthoActivity extends Activity {
    final String platform;
    final String authorizeUrl;
    final String callbackUrl;
    private WebView webView;
    private ProgressDialog progressDialog;
    private boolean callbackHandled;
    private boolean authorized;
    private String expires;

    protected WebAuthoActivity(String platform, String authorizeUrl, String callbackUrl) {
        this.platform = platform;
        this.authorizeUrl = authorizeUrl;
        this.callbackUrl = callbackUrl;
    }

    protected abstract WebViewClient createWebViewClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(createWebViewClient());
        setContentView(webView);
        createProgressDialog(this, "请稍候...").show();
        AuthConfig config = LoginTracker.entries.get(platform);
        webView.loadUrl(buildAuthorizeUrl(authorizeUrl, config != null ? config.appId : "", callbackUrl));
    }

    /** The authorize address: the client id and the callback address, URL-encoded, as query values. */
    public static String buildAuthorizeUrl(String base, String appId, String callbackUrl) {
        return base + (base.indexOf('?') < 0 ? "?" : "&") + "client_id=" + Uri.encode(appId) + "&redirect_uri="
                + Uri.encode(callbackUrl) + "&response_type=token&display=mobile";
    }

    /** A value of the callback address, from its fragment ("#a=1&b=2") or else its query. */
    public static String valueOf(String url, String key) {
        int start = url.indexOf('#');
        if (start < 0) {
            start = url.indexOf('?');
        }
        if (start < 0) {
            return null;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return Uri.decode(pair.substring(eq + 1));
            }
        }
        return null;
    }

    public void handleRedirect(WebView view, String url) {
        callbackHandled = true;
        view.stopLoading();
        expires = valueOf(url, "expires_in");
        onToken(valueOf(url, "access_token"));
    }

    /** Stores the token and closes the page; the Sina page does this on a background task. */
    protected void onToken(String token) {
        processAuthResult(this, token);
        showMessage(authorized ? "授权成功！" : "授权失败，请稍后重试！");
        closeProgressDialog(this);
        finish();
    }

    public static boolean isCallbackHandled(WebAuthoActivity activity) {
        return activity.callbackHandled;
    }

    public static ProgressDialog createProgressDialog(WebAuthoActivity activity, String message) {
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setMessage(message);
        return activity.progressDialog;
    }

    public static void closeProgressDialog(WebAuthoActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    public static void processAuthResult(WebAuthoActivity activity, String token) {
        if (!TextUtils.isEmpty(token)) {
            ShareAccountStore.saveToken(activity, activity.platform, token, activity.expires);
            activity.authorized = true;
        }
    }

    public static boolean isAuthorized(WebAuthoActivity activity) {
        return activity.authorized;
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        setResult(authorized ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("platform", platform));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        closeProgressDialog(this);
        super.onDestroy();
    }
}

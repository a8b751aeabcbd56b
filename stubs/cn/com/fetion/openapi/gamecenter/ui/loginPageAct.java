// Stand-in for the Fetion open SDK's sign-in page: no Fetion server is reached, so it reports cancelled and closes.
package cn.com.fetion.openapi.gamecenter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.UUID;

import unnamed.AuthHelper;
import unnamed.AuthRunnable;
import unnamed.LoginWebChromeClient;
import unnamed.LoginWebViewClient;

public class loginPageAct extends Activity {
    private static final String state = UUID.randomUUID().toString();
    private static String code;
    private static String appId = "";
    private static String appSecret = "";

    public final Runnable authRunnable = new AuthRunnable(this);
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        webView = new WebView(this);
        webView.setWebViewClient(new LoginWebViewClient(this));
        webView.setWebChromeClient(new LoginWebChromeClient(this));
        layout.addView(progressBar);
        layout.addView(webView);
        setContentView(layout);
        cancelLogin(this);
        finish();
    }

    public static ProgressBar getProgressBar(loginPageAct act) {
        return act.progressBar;
    }

    public static WebView getWebView(loginPageAct act) {
        return act.webView;
    }

    public static String getState() {
        return state;
    }

    public static void setCode(String value) {
        code = value;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static void cancelLogin(loginPageAct act) {
        act.setResult(RESULT_CANCELED);
        if (AuthHelper.callback != null) {
            AuthHelper.callback.onCancel();
        }
    }
}

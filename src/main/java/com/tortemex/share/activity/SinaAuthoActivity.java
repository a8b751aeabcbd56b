package com.tortemex.share.activity;

import android.webkit.WebViewClient;

import unnamed.SinaAuthTask;
import unnamed.SinaAuthWebViewClient;

/**
 * Sina weibo's sign-in page; the token is stored by SinaAuthTask off the main thread.
 */
public class SinaAuthoActivity extends WebAuthoActivity {

    public SinaAuthoActivity() {
        super("sina", "https://api.weibo.com/oauth2/authorize", "http://m.portal.example/#");
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new SinaAuthWebViewClient(this, (byte) 0);
    }

    @Override
    protected void onToken(String token) {
        new SinaAuthTask(this, token).execute();
    }
}

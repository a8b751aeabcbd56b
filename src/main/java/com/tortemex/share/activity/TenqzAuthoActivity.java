package com.tortemex.share.activity;

import android.webkit.WebViewClient;

import unnamed.TenqzAuthWebViewClient;

/**
 * Qzone's sign-in page.
 */
public class TenqzAuthoActivity extends WebAuthoActivity {

    public TenqzAuthoActivity() {
        super("tenqz", "https://open.z.qq.com/moc2/authorize", "http://open.z.qq.com/moc2/success.jsp");
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new TenqzAuthWebViewClient(this, (byte) 0);
    }
}

/*
 * Shows a web page in a WebView that is wrapped in a LoadableViewWrapper and placed in a layout
 * with close, forward, reload and floating-finish buttons. onCreate builds the views and wires the
 * buttons, then sets up the view and loads the inherited pageUrl. Back press and the close button
 * step back through the page history first and finish only when there is nothing to go back to. A
 * static accessor hands the wrapper to other classes.
 */
package com.tortemex.news2.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tortemex.news2.R;
import com.tortemex.news2.advertise.BaseWebActivity;
import com.tortemex.news2.widget.LoadableViewWrapper;

import unnamed.CarWebViewClient;

public class CarActivity extends BaseWebActivity implements View.OnClickListener {
    private LinearLayout rootLayout;
    private WebView webView;
    private LoadableViewWrapper loadableView;

    public static LoadableViewWrapper getLoadableView(CarActivity activity) {
        return activity.loadableView;
    }

    private void goBackOrFinish() {
        // A visibility other than 0 (View.VISIBLE) counts like a missing view. In that case, or
        // when there is no history, the screen finishes with the slide-out animation.
        if(this.webView == null || this.webView.getVisibility() != 0 || !this.webView.canGoBack())
        {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.right_out);
        }
        else {
            this.webView.goBack();
        }

    }

    @Override
    public final void setupWebView(final WebView webView2) {
        super.setupWebView(webView2);

        // This sets up the field rather than the argument; onCreate passes the field in, so both
        // are the same view.
        this.webView.setWebViewClient(new CarWebViewClient(this));
        this.webView.setWebChromeClient(new WebChromeClient());

        // Clearing the cache and history means each opening starts fresh, so back closes the
        // screen until the user follows a link.
        this.webView.clearCache(true);
        this.webView.clearHistory();
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId())
        {
            case R.id.btn_common_top_close: {
                goBackOrFinish();
                break;
            }
            // Forward only acts when the view is visible and has a forward entry; otherwise the
            // tap is ignored.
            case R.id.forward:
            {
                if(this.webView != null && this.webView.getVisibility() == View.VISIBLE && this.webView.canGoForward())
                {
                    this.webView.goForward();
                }
                break;
            }
            case R.id.reload: {
                if(this.webView != null && this.webView.getVisibility() == View.VISIBLE)
                {
                    this.webView.reload();
                }
                break;
            }
            // Unlike the close button, this finishes at once without stepping back through
            // history.
            case R.id.finish_floating: {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.right_out);
                break;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.rootLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.car_swap, null);
        // The WebView is built in code and wrapped so the wrapper can show loading state around
        // it.
        this.webView = new WebView(this);
        this.webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.loadableView = new LoadableViewWrapper(this, this.webView);
        ((RelativeLayout)this.rootLayout.findViewById(R.id.content)).addView(this.loadableView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The content must be set before the findViewById calls below, because those buttons live
        // in the inflated car_swap layout.
        setContentView(this.rootLayout);
        findViewById(R.id.btn_common_top_close).setOnClickListener(this);
        findViewById(R.id.reload).setOnClickListener(this);
        findViewById(R.id.finish_floating).setOnClickListener(this);
        findViewById(R.id.forward).setOnClickListener(this);
        // 4 is View.INVISIBLE, so the button keeps its space but cannot be seen.
        findViewById(R.id.open_browser).setVisibility(4);
        // The client is set up before loadUrl so the first load already goes through it.
        this.setupWebView(this.webView);
        this.webView.loadUrl(this.pageUrl);
    }
}

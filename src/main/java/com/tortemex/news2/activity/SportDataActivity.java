/*
 * Shows the match data page for the match id in the "matchid" extra inside a WebView wrapped in a
 * LoadableViewWrapper. The web view client is built with this activity and uses the static
 * accessors to read and set the loaded flag and reach the wrapper.
 */
package com.tortemex.news2.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.LoadableViewWrapper;

import unnamed.ApiUrls;
import unnamed.SportDataWebViewClient;

/**
 * 查看比赛详情
 */
public class SportDataActivity extends AppBaseActivity {

    private LinearLayout container;
    private WebView webView;
    private WebSettings webSettings;
    private String matchId;
    private LoadableViewWrapper loadView;

    /**
     * webview client 是否已经加载完成
     */
    private boolean loaded = false;

    /**
     * Static accessors give the web view client read access to the loaded flag and the wrapper.
     */
    public static boolean isLoaded(SportDataActivity activity) {
        return activity.loaded;
    }

    public static LoadableViewWrapper getLoadView(SportDataActivity activity) {
        return activity.loadView;
    }

    /**
     * Sets the flag, and the return value is always true.
     */
    public static boolean markLoaded(SportDataActivity activity) {
        activity.loaded = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        matchId = getIntent().getStringExtra("matchid");
        // The layout is inflated without a parent and becomes the content view once the wrapped
        // web view has been added to it.
        container = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_sport_data_scores_match, null);
        webView = new WebView(this);
        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(containerParams);
        loadView = new LoadableViewWrapper(this, webView);

        container.addView(loadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 打开js脚本支持
        webView.setWebViewClient(new SportDataWebViewClient(this));
        setContentView(container);
        // The match id is formatted into the URL template; with no "matchid" extra, String.format
        // puts the text "null" into the URL.
        String url = String.format(ApiUrls.SPORT_MATCH_DATA_URL, matchId);
        webView.loadUrl(url);
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-out-to-the-right exit animation after finishing.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    };

}

package com.tortemex.news2.advertise;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdDetailClickListener;
import unnamed.AdDetailCommentTask;
import unnamed.AdDetailCompleteTask;
import unnamed.AdDetailHandler;
import unnamed.AdDetailLoadTask;
import unnamed.AdDetailRefreshTask;
import unnamed.AdDetailShareTask;
import unnamed.AdDetailSubscribeTask;
import unnamed.AdDetailVisibilityTask;
import unnamed.AdDetailWebViewClient;
import unnamed.AdDownloadListener;
import unnamed.AdLoadTask;
import unnamed.NetworkState;

/**
 * 广告详情页：在WebView中打开广告落地页(extra "URL")，页面可通过js接口"ifeng"分享、预约、评论和打开新页面。
 * 页面中打开的web链接叠加为新的WebView，返回时逐层退回。
 */
public class AdDetailActivity extends BaseWebActivity {

    private ViewGroup webContainer;

    /** The web views in the order they were opened; index 0 is the main page. */
    private final ArrayList<WebView> webViews = new ArrayList<WebView>();

    private int currentIndex = 0;

    private View loadingView;

    private View offlineView;

    /** The share button, shown once the page has given share data. */
    private View maskView;

    private Handler handler;

    private String fromFlag;

    private boolean errorState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_detail);
        fromFlag = getIntent().getStringExtra("FLAG");
        handler = new AdDetailHandler(this);
        webContainer = (ViewGroup) findViewById(R.id.ad_web_container);
        loadingView = findViewById(R.id.ad_detail_loading);
        offlineView = findViewById(R.id.ad_detail_offline);
        maskView = findViewById(R.id.shareButton);

        AdDetailClickListener clickListener = new AdDetailClickListener(this);
        findViewById(R.id.image_close).setOnClickListener(clickListener);
        findViewById(R.id.forward).setOnClickListener(clickListener);
        findViewById(R.id.back).setOnClickListener(clickListener);
        findViewById(R.id.refresh).setOnClickListener(clickListener);
        findViewById(R.id.shareButton).setOnClickListener(clickListener);
        findViewById(R.id.img_offline_refresh).setOnClickListener(clickListener);

        WebView mainWebView = new WebView(this);
        webContainer.addView(mainWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webViews.add(mainWebView);
        currentIndex = 0;
        setupWebView(mainWebView);

        if (!NetworkState.isConnected()) {
            handler.sendEmptyMessage(0);
            handler.sendEmptyMessage(1);
        }
        loadUrl(this, mainWebView, pageUrl);
    }

    @Override
    public void setupWebView(WebView webView) {
        super.setupWebView(webView);
        webView.setWebViewClient(new AdDetailWebViewClient(this, (byte) 0));
        webView.setWebChromeClient(new WebChromeClient());
        webView.setDownloadListener(new AdDownloadListener(this));
        webView.addJavascriptInterface(new JsInterface(), "ifeng");
    }

    /**
     * Steps back in the current page's history, then out of pages opened on top of the main one,
     * then closes.
     */
    @Override
    public void onBackPressed() {
        WebView current = getWebView(this);
        if (current != null && current.canGoBack()) {
            current.goBack();
        } else if (currentIndex > 0) {
            webContainer.removeView(current);
            webViews.remove(current);
            current.destroy();
            currentIndex = webViews.size() - 1;
            webContainer.addView(webViews.get(currentIndex), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            closePage(this);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        for (WebView webView : webViews) {
            webView.destroy();
        }
        webViews.clear();
        super.onDestroy();
    }

    public void setErrorState(boolean errorState) {
        this.errorState = errorState;
    }

    public static void closePage(AdDetailActivity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.right_out);
    }

    public static void goBack(WebView webView) {
        if (webView != null && webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Shares what the page gave through the js interface; without it the page is asked for its
     * share values, which come back through setValues.
     */
    public static void share(AdDetailActivity activity) {
        ShareBean bean = activity.shareBean;
        if (bean != null) {
            activity.shareArticle(bean.getTitle(), bean.getContent(), null, bean.getThumbnail(), bean.getShareUrl());
        } else if (getWebView(activity) != null) {
            injectShareValues(getWebView(activity));
        }
    }

    /** Loads url into webView; an empty url loads nothing. */
    public static void loadUrl(AdDetailActivity activity, WebView webView, String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** The page reported it has loaded: the loading view goes. */
    public static void loadPage(AdDetailActivity activity) {
        activity.handler.sendEmptyMessage(0);
    }

    /** Reloads the current page when the network is back. */
    public static void refreshPage(AdDetailActivity activity) {
        activity.handler.sendEmptyMessage(2);
    }

    public static WebView getWebView(AdDetailActivity activity) {
        if (activity.webViews.isEmpty()) {
            return null;
        }
        return activity.webViews.get(Math.min(activity.currentIndex, activity.webViews.size() - 1));
    }

    public static WebView getMainWebView(AdDetailActivity activity) {
        return activity.webViews.isEmpty() ? null : activity.webViews.get(0);
    }

    public static List<WebView> getWebViews(AdDetailActivity activity) {
        return activity.webViews;
    }

    public static int getCurrentIndex(AdDetailActivity activity) {
        return activity.currentIndex;
    }

    public static void setCurrentIndex(AdDetailActivity activity, int index) {
        activity.currentIndex = index;
    }

    public static ViewGroup getWebContainer(AdDetailActivity activity) {
        return activity.webContainer;
    }

    public static Handler getHandler(AdDetailActivity activity) {
        return activity.handler;
    }

    public static View getLoadingView(AdDetailActivity activity) {
        return activity.loadingView;
    }

    public static View getOfflineView(AdDetailActivity activity) {
        return activity.offlineView;
    }

    public static View getMaskView(AdDetailActivity activity) {
        return activity.maskView;
    }

    public static String getFromFlag(AdDetailActivity activity) {
        return activity.fromFlag;
    }

    public static Context getSubscribeContext(AdDetailActivity activity) {
        return activity;
    }

    public static Context getUnsubscribeContext(AdDetailActivity activity) {
        return activity;
    }

    /**
     * 广告页面的js接口，以"ifeng"注入页面；页面线程上的调用都转到主线程执行。
     */
    /**
     * The outcome of a page's transfer request, answered back to the page by its callback id
     * (AdDetailCallback): done without data, failed, progress, done with data.
     */
    public interface ResultCallback {
        void onSuccess();

        void onFailure(Map data);

        void onProgress(Object urlPath, Map data);

        void onSuccess(Object data);
    }

    public class JsInterface {

        public final AdDetailActivity activity = AdDetailActivity.this;

        public JsInterface() {
        }

        /** 页面加载完成 */
        @JavascriptInterface
        public void loadSucceed() {
            activity.runOnUiThread(new AdDetailLoadTask(this));
        }

        /** 打开链接：web类型叠加新的WebView，其它类型由客户端打开，打不开时主页面加载fallbackUrl */
        @JavascriptInterface
        public void dispatch(String type, String url, String category, String fallbackUrl, String documentId) {
            activity.runOnUiThread(new AdLoadTask(activity, type, url, fallbackUrl, documentId, category));
        }

        /** 预约或取消预约提醒，dateText为"yyyy-MM-dd hh:mm:ss" */
        @JavascriptInterface
        public void showNotify(String callbackId, String id, String name, String url, String dateText,
                String extra, boolean subscribe) {
            activity.runOnUiThread(new AdDetailSubscribeTask(this, id, name, url, dateText, subscribe, extra, callbackId));
        }

        /** 页面给出分享内容，分享按钮随之显示 */
        @JavascriptInterface
        public void shareLivePageDelay(String title, String link, String imageUrl, String extra, String desc) {
            activity.runOnUiThread(new AdDetailShareTask(this, title, desc, link, imageUrl, extra));
        }

        /** 用户中心页面的分享内容；页面没有给出时分享按钮隐藏 */
        @JavascriptInterface
        public void setUserCenterValues(String url, String desc, String title, String thumbnail) {
            activity.runOnUiThread(new AdDetailShareTask(this, title, desc, url, thumbnail, null));
            activity.runOnUiThread(new AdDetailVisibilityTask(this, title, desc, url));
        }

        /** 分享页面读出的分享内容 */
        @JavascriptInterface
        public void setValues(String shareUrl, String desc, String title, String thumbnail, String headTitle) {
            final String link = isEmpty(shareUrl) ? activity.pageUrl : shareUrl;
            final String shareTitle = isEmpty(title) ? (isEmpty(headTitle) ? activity.pageTitle : headTitle) : title;
            final String shareDesc = isEmpty(desc) ? "" : desc;
            final String thumb = isEmpty(thumbnail) ? null : thumbnail;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.shareArticle(shareTitle, shareDesc, null, thumb, link);
                }
            });
        }

        /** 回调页面全部预约 */
        @JavascriptInterface
        public void getAllSubscription(String callbackId) {
            activity.runOnUiThread(new AdDetailCompleteTask(this, callbackId));
        }

        /** 页面回到客户端：重新加载当前页面 */
        @JavascriptInterface
        public void back2Application() {
            activity.runOnUiThread(new AdDetailRefreshTask(this));
        }

        /** 打开评论 */
        @JavascriptInterface
        public void redirect2Comments(String id, String title, String extra, String type, String url) {
            activity.runOnUiThread(new AdDetailCommentTask(this, id, title, url, type, extra));
        }

        private boolean isEmpty(String value) {
            return TextUtils.isEmpty(value) || "undefined".equals(value);
        }
    }
}

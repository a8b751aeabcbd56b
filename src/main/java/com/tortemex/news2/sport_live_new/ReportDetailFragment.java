/*
 * Shows a web page whose URL comes from the bundle h in a stack of WebViews, and lets the page's
 * script call back into native code through JsInterface. c() reads the arguments, sets up the
 * layout's WebView as entry 0 of webViews and loads the page. The back, reload and forward methods
 * act on the WebView at currentIndex. Photo-picker and shake results go back to the page by
 * loading javascript: URLs into the base webView. Static accessors let helper tasks and clients
 * outside the class read and change the private state.
 */
package com.tortemex.news2.sport_live_new;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.ShareBean;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.util.StatisticUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import unnamed.AvatarPicker;
import unnamed.PickerCallback;
import unnamed.ExtendedShareHelper;
import unnamed.ShareMessageHandler;
import unnamed.ProgressChromeClient;
import unnamed.ApkDownloadListener;
import unnamed.PackageHelper;
import unnamed.ReportWebViewClient;
import unnamed.ExtensionIntentLauncher;
import unnamed.UrlBuilder;
import unnamed.ShakeDetector;
import unnamed.ShakeListener;
import unnamed.NetworkUtil;
import unnamed.BaseFragment;
import unnamed.AppLogger;
import unnamed.LoadPageTask;
import unnamed.OpenCommentsTask;
import unnamed.RefreshTask;
import unnamed.ShareTask;
import unnamed.AdSubscribeTask;
import unnamed.HideHeaderTask;
import unnamed.CompleteWithListTask;
import unnamed.CompleteCallback;
import unnamed.LoadHtmlTask;
import unnamed.UploadTask;

/**
 * @className: ReportDetailFragment.java
 * @classDescription: 专题页面
 */
public class ReportDetailFragment extends BaseFragment implements PickerCallback, ShakeListener {
    private ViewGroup rootView = null;
    /**
     * Stack of WebViews: entry 0 is the layout's web view, and the entry at currentIndex is the
     * one attached to rootView.
     */
    private ArrayList<WebView> webViews = null;
    private WebView webView = null;
    private LinearLayout containerLayout = null;
    private ProgressBar progressBar;
    /**
     * Stays -1 until c() builds the stack. Outside helpers may move it through setCurrentIndex,
     * and it must remain a valid index of webViews for back, reload and forward.
     */
    private int currentIndex = -1;
    AvatarPicker photoPicker;
    /**
     * Id of the pending photo request from page script. Each result clears it, so a later result
     * is not sent with a stale id.
     */
    public String callbackId;
    /**
     * Set in q(); until then shareLivePage ignores calls from the page.
     */
    boolean resumed = false;
    // 标记页面是否已经载入完成
    private boolean pageLoaded = false;
    private ShakeDetector shakeDetector;
    /**
     * Guards the unregister and stop calls in q() and r().
     */
    private boolean shakeRegistered = false;
    private ShareBean shareBean;
    /**
     * One listener instance, shared by every WebView set up through setupWebSettings.
     */
    private DownloadListener downloadListener = new ApkDownloadListener(this);
    private long lastShakeTime = 0l; // 上次摇一摇检测时间
    private long currentShakeTime = 0l; // 当前摇一摇检测时间

    public ReportDetailFragment() {

    }

    /**
     * Checks run in order. The sport-live intent action closes at once. Otherwise the shown view
     * steps back in its own history if it can, or a stacked view above the base is popped. Only at
     * the base view with no history does it finish, first opening the home screen if the redirect
     * extra is set.
     */
    public final void handleBack() {
        StatisticUtil.backPressed = true;
        // The view is read once before the branches, so the history path and the pop path act on
        // the same view.
        final WebView lastWebView = webViews.get(currentIndex);
        if ("ifeng.news.action.sport_live".equals(t.getIntent().getAction())) {
            finishActivity();
        } else if (lastWebView != null && lastWebView.getVisibility() == View.VISIBLE &&
                lastWebView.canGoBack()) {
            lastWebView.goBack();
        } else if (currentIndex > 0) {
            // The view is detached before it is destroyed, and the previous one is re-added with
            // -1, -1 (match parent). For example, with three views and index 2, the third is
            // dropped and index 1 is shown.
            rootView.removeView(lastWebView);
            lastWebView.destroy();
            webViews.remove(currentIndex);
            currentIndex--;
            rootView.addView(webViews.get(currentIndex), -1, -1);
        } else {
            if (t.getIntent() != null &&
                    t.getIntent().getBooleanExtra(
                            "extra.com.ifeng.news2.redirect_home", false)) {
                ExtensionIntentLauncher.openNewsMasterWithArticle(t);
            } else {
                // On matching devices, the base view's cache is cleared before leaving.
                if ("LENOVO".equalsIgnoreCase(Build.MANUFACTURER)) {
                    webView.clearCache(true);
                }
            }
            finishActivity();
        }
    }

    public final void finishActivity() {
        // overridePendingTransition comes right after finish, so the fade and slide animations
        // apply to this exit.
        t.finish();
        t.overridePendingTransition(R.anim.splash_fade_in,
                R.anim.form_right_to_left_exit);
    }

    public final void shareCurrentPage() {
        // Does nothing until a ShareBean has been stored through setShareBean. The thumbnail is
        // passed both as the icon and as the last argument.
        if (shareBean != null) {
            shareArticle(shareBean.getShareUrl(), shareBean.getTitle(), shareBean.getContent(),
                    shareBean.getThumbnail(), shareBean.getThumbnail());
        }
    }

    public final boolean hasShareData() {
        return shareBean != null;
    }

    public final void reloadPage() {
        WebView webView = webViews.get(currentIndex);
        // Only a visible view is reloaded; a hidden current view is left as it is.
        if (webView != null && webView.getVisibility() == View.VISIBLE) {
            webView.reload();
        }
    }

    public final void goForward() {
        WebView currentWebView = webViews.get(currentIndex);
        if (currentWebView != null && currentWebView.getVisibility() == View.VISIBLE &&
                currentWebView.canGoForward()) {
            currentWebView.goForward();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent. The root is kept because c() finds the progress bar, WebView
        // and container inside it.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_special_topic, null);
        return rootView;
    }

    /**
     * 用于显示分享对话框
     */
    public final void shareArticle(String url, String title, String password, String wxa, String wu) {
        // A non-empty wxa becomes a one-element icon list; null or empty passes a null list to the
        // dialog.
        ArrayList<String> iconUrls = null;
        if (!TextUtils.isEmpty(wxa)) {
            iconUrls = new ArrayList<>();
            iconUrls.add(wxa);
        }
        ExtendedShareHelper shareDialog = new ExtendedShareHelper(t, 
                new ShareMessageHandler(t), url, title, password, iconUrls, wu, StatisticUtil.StatisticPageType.topic, BaseShareUtil.ArticleType.other);
        shareDialog.show(t);
    }

    public final Activity getHostActivity() {
        return t;
    }

    /**
     * These static helpers take the fragment as an argument, so classes outside it can read and
     * write its private fields.
     */
    public static ProgressBar getProgressBar(ReportDetailFragment context) {
        return context.progressBar;
    }

    public static ShareBean setShareBean(ReportDetailFragment context, ShareBean shareBean) {
        context.shareBean = shareBean;
        return shareBean;
    }

    public static void setCurrentIndex(ReportDetailFragment context, int index) {
        context.currentIndex = index;
    }

    @SuppressWarnings("deprecation")
    private void setupWebSettings(WebView webView) {
        // Applied to each WebView before it loads: JavaScript and DOM storage on, app cache in the
        // cache directory, zoom off, and layout to the viewport width.
        final WebSettings settings = webView.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCachePath(t.getCacheDir().getAbsolutePath());
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 关闭横竖拉滚动条显示
        webView.setScrollbarFadingEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Page script sees JsInterface under the global name ifeng and PackageHelper under shake.
        // The public methods of JsInterface are what a page can call.
        webView.addJavascriptInterface(new JsInterface(this), "ifeng");
        webView.addJavascriptInterface(new PackageHelper(this), "shake");
        webView.setWebViewClient(new ReportWebViewClient(this));
        webView.setDownloadListener(downloadListener);
        webView.setWebChromeClient(new ProgressChromeClient(this));
    }

    /**
     * Exposes the private setup so that WebViews added from outside get the same settings and
     * bridges.
     */
    public static void configureWebView(ReportDetailFragment context, WebView webView) {
        context.setupWebSettings(webView);
    }

    public static WebView getWebView(ReportDetailFragment context) {
        return context.webView;
    }

    public static void hideHeader(ReportDetailFragment context) {
        // Hides the toolbar found in t's view tree, not in rootView.
        context.t.findViewById(R.id.list_tool_bar).setVisibility(View.GONE);
    }

    public static LinearLayout getContainerLayout(ReportDetailFragment context) {
        return context.containerLayout;
    }

    public static void markPageLoaded(ReportDetailFragment context) {
        context.pageLoaded = true;
    }

    public static int getCurrentIndex(ReportDetailFragment context) {
        return context.currentIndex;
    }

    public static ArrayList getWebViews(ReportDetailFragment context) {
        return context.webViews;
    }

    public static ViewGroup getRootView(ReportDetailFragment context) {
        return context.rootView;
    }

    /**
     * 转义 js 字符串中的特殊字符
     */
    private static String escapeJs(String value) {
        // A null input stays null; when concatenated into a script, it appears as the text null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the ones added for quotes and line breaks are not
        // doubled again. For example, a'b\c becomes a\'b\\c, which keeps it inside a single-quoted
        // JS literal.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public final void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        String url = h.getString("URL");

        // Defaults to true, and stays true if reading the flag throws, so the URL then gets extra
        // parameters.
        boolean needParameter = true;
        try {
            needParameter = h.getBoolean("USE_PARAMETER", true);
        } catch (Exception t) {
            //nothing do
        }

        // 低版本系统通过反射切换 WebView 平台通知
        try {
            // Only below API level 11: platform notifications are turned on when connected over a
            // non-Wi-Fi network and off otherwise. A failed lookup is only logged, in dev mode.
            if (Build.VERSION.SDK_INT < 11) {
                Method enableNotification = WebView.class.getDeclaredMethod("enablePlatformNotifications");
                Method disableNotification = WebView.class.getDeclaredMethod("disablePlatformNotifications");
                if (NetworkUtil.isConnected() && !NetworkUtil.isWifi()) {
                    if (enableNotification != null) {
                        enableNotification.invoke(WebView.class);
                    }
                } else {
                    if (disableNotification != null) {
                        disableNotification.invoke(WebView.class);
                    }
                }
            }
        } catch (Exception e) {
            if (AppLogger.devMode) {
                AppLogger.logDebug("NoSuchMethodException",
                        "do not have enablePlatformNotifications and  disablePlatformNotifications methods");
            }
        }

        progressBar = (ProgressBar) this.rootView.findViewById(R.id.progress);

        // The layout's WebView is the base of the stack, at index 0; handleBack pops only views
        // above it.
        webView = (WebView) this.rootView.findViewById(R.id.web_view);
        webViews = new ArrayList<>();
        webViews.add(webView);
        currentIndex = 0;
        containerLayout = (LinearLayout) this.rootView.findViewById(R.id.webview_container);
        setupWebSettings(webView);
        // The cache and history are cleared before the first load, so canGoBack starts false and
        // back at first leaves the page.
        webView.clearCache(true);
        webView.clearHistory();
        // For example, with USE_PARAMETER false the URL loads exactly as passed in the bundle.
        webView.loadUrl(needParameter ? UrlBuilder.appendParameters(url) : url);
        StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page,
                "id="+ StatisticUtil.getRecordId(url)+"$ref=$type=ad$tag=t7");

        // The picker's callback is this fragment, so its results arrive in onImageSaved and
        // onImageError.
        photoPicker = new AvatarPicker(t);
        photoPicker.callback = this;
    }

    @Override
    public final void onImageSaved(String path) {
        if (AppLogger.devMode) {
            AppLogger.logBracketed(ReportDetailFragment.class, "successful", path);
        }
        // Reports success to the page function athene.complete with the pending id, '1' and the
        // saved path. It always goes to the base webView, not a stacked one.
        webView.loadUrl("javascript:athene.complete('" + escapeJs(callbackId) + "','1','" + escapeJs(path)
                + "')");
        callbackId = null;
    }

    @Override
    public final void onImageError() {
        if (AppLogger.devMode) {
            AppLogger.logBracketed(ReportDetailFragment.class, "fail", callbackId);
        }
        // Failure is reported with '0' and an empty path.
        webView.loadUrl("javascript:athene.complete('" + escapeJs(callbackId) + "','0','')");
        callbackId = null;
    }

    @Override
    public final void onShake() {
        // Throttles shakes to one setShakeCallback call per 3000 ms. With shakes at T, T+2000 and
        // T+3500, only T and T+3500 fire, because lastShakeTime moves only when a call fires.
        currentShakeTime = System.currentTimeMillis();
        if (currentShakeTime - lastShakeTime > 3000) {
            if (webView != null) {
                webView.loadUrl("javascript:setShakeCallback()");
            }
            lastShakeTime = currentShakeTime;
        }
    }

    @Override
    public final void p() {
        super.p();
        // The detector is created once, then registered again with this listener on each p().
        if (shakeDetector == null) {
            shakeDetector = new ShakeDetector(t);
        }
        shakeDetector.register(this);
    }

    @Override
    public final void q() {
        if (shakeRegistered) {
            shakeDetector.unregister();
        }
        resumed = true;
        super.q();
    }

    @Override
    public final void r() {
        if (shakeDetector != null && shakeRegistered) {
            shakeDetector.stop();
        }
        super.r();
    }

    @Override
    public final void s() {
        super.s();
    }

    @Override
    public final void t() {
        // Unregisters the detector, then destroys the base webView before the parent's teardown.
        if (shakeDetector != null) {
            shakeDetector.unregister();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.t();
    }

    /**
     * Methods called by page script through the ifeng bridge. Bridge calls do not arrive on the UI
     * thread, so most hand their work to a task run with d().runOnUiThread.
     */
    public static class JsInterface {
        public final ReportDetailFragment fragment;

        public JsInterface(ReportDetailFragment fragment) {
            this.fragment = fragment;
        }

        public void showNotify(String fid, String stitle, String docId, String title,
                               String data, String pushtime, boolean isUrl) {
            fragment.d().runOnUiThread(
                    new AdSubscribeTask(this, stitle, docId, title, data, isUrl,
                            pushtime, fid));
        }

        public void openPhotoPannel(String json) {
            // The JSON text itself is stored as the callback id and later returned as the first
            // argument of athene.complete.
            fragment.callbackId = json;
            fragment.photoPicker.showDialog(fragment.d(), false);
        }

        public void dispatch(String title, String pageYy, String category, String pageMs,
                             String pageKey) {
            fragment.d().runOnUiThread(
                    new LoadPageTask(fragment, title, pageYy, pageMs, pageKey, category));
        }

        public void shareLivePageDelay(String url, String intro, String tags,
                                       String wu, String wxa) {
            fragment.d().runOnUiThread(new ShareTask(this, url, intro, wxa, tags, wu));
        }

        public void shareLivePage(String url, String intro, String tags, String ext, String wu, String wxa) {
            // Ignored until q() has set resumed.
            if (fragment.resumed) {
                fragment.d().runOnUiThread(new LoadHtmlTask(fragment, intro, tags, wu));
            }
        }

        public void getAllSubscription(String callbackId) {
            fragment.d().runOnUiThread(new CompleteWithListTask(this, callbackId));
        }

        public void back2Application() {
            fragment.d().runOnUiThread(new RefreshTask(this));
        }

        public void loadSucceed() {
            fragment.d().runOnUiThread(new HideHeaderTask(this));
        }

        public void redirect2Comments(String title, String docUrl, String key, String wu, String type) {
            fragment.d().runOnUiThread(
                    new OpenCommentsTask(this, title, docUrl, type, wu, key));
        }

        public void postJPG(final String callbackId, String url, final String token,
                final String urlJpeg, String jsonProperties, String iscode) {
            Map<String, String> params = new HashMap<>();
            try {
                // Each property of the JSON object becomes a string entry in params. If parsing
                // fails or a value can't be read as a string, the stack trace is printed and
                // params keeps the entries added before that.
                Iterator<?extends Entry<String, JsonElement>> iterator =
                        JsonParser.parseString(jsonProperties).getAsJsonObject().entrySet().iterator();
                while (iterator.hasNext()) {
                    Entry<String, JsonElement> e = iterator.next();
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Exact, case-sensitive match: only "true" adds parameters, while "TRUE" or null
            // leaves url unchanged.
            url = "true".equals(iscode) ? UrlBuilder.appendParameters(url) : url;
            // The upload runs as an async task, and CompleteCallback carries callbackId so the
            // result can be matched to the page's request.
            UploadTask<String> uploadTask =
                    new UploadTask<String>(params, new CompleteCallback(this, callbackId),
                            token, url, urlJpeg);
            uploadTask.execute(new String[0]);
        }
    }
}

/*
 * Base activity for in-app web pages. onInitData reads the title, URL, content and article type
 * from launch extras, along with the GEO_ENABLED and USE_PARAMETER flags. setupWebView runs
 * applyWebSettings and then hides the scroll bars, and shareArticle lets page JavaScript open a
 * share dialog. The static helpers run javascript: URLs that pull share fields out of DOM elements
 * and pass them to setter functions on a page-side object. The nested abstract class supplies
 * empty JavaScript callbacks for subclasses to override.
 */
package com.tortemex.news2.advertise;

import android.text.TextUtils;
import android.view.Menu;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tortemex.news2.activity.AppBaseActivity;
import com.tortemex.news2.bean.ShareBean;
import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil;

import java.util.ArrayList;

import unnamed.ExtendedShareHelper;
import unnamed.ShareMessageHandler;
import unnamed.UrlBuilder;

/**
 * 封装了一个本地的WebView基类，集成了ifeng.js
 */
public class BaseWebActivity extends AppBaseActivity {
    /**
     * 页面的flag属性。
     */
    protected boolean pageFlag = false;
    
    /**
     * 是否使用参数传递到activity
     */
    protected boolean useParameter = false;
    
    /**
     * Set to true at the start of onResume, and nothing in this class sets it back to false, so it
     * only tells whether the activity has resumed at least once.
     */
    protected boolean resumed = false;
    
    /**
     * Filled in onInitData from the "title" extra with null passed as the default; the URL,
     * content and article type fields below are read the same way.
     */
    public String pageTitle;
    
    public String extraInfo;
    
    public String pageUrl;
    
    public String articleType;
    
    public ShareBean shareBean;
    
    public String pageContent;
    
    public boolean shareDisabled = false;
    
    /** 是否开启GEO */
    protected boolean geoEnabled = false;
    
    public final void setPageFlag(final boolean flagValue) {
        this.pageFlag = flagValue;
    }
    
    protected final boolean getPageFlag() {
        return this.pageFlag;
    }
    
    /**
     * 集成了设置属性。
     * 
     * @param webSettings 配置文件。
     */
    public void applyWebSettings(final WebSettings webSettings) {
    	webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir()
                .getAbsolutePath());
        webSettings.setSupportZoom(false);
        // JavaScript must be on for shareArticle to be callable from the page and for the
        // javascript: URLs that injectShareValues and injectThumbnail run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        // Together with overview mode, the wide viewport lays the page out at its declared
        // viewport width and then zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        
        // These HTML5 settings are applied only when geoEnabled is already true, so onInitData has
        // to run first for the GEO_ENABLED extra to take effect.
        if (this.geoEnabled) {
            // New HTML5 features:
            webSettings.setDatabaseEnabled(true);
            webSettings.setGeolocationEnabled(true);
            // A failure to set the geolocation database path is swallowed, so DOM storage below is
            // still enabled.
            try {
                webSettings.setGeolocationDatabasePath(getApplicationContext()
                        .getDir("database", MODE_PRIVATE).getPath());
            } catch (Exception e) {
               // 忽略地理位置数据库路径设置失败
            }
            webSettings.setDomStorageEnabled(true);
        }
    }

    @Override
    public final void onInitData() {
        super.onInitData();
        this.pageTitle = (String) getExtraOrDefault("title",
                null);
        this.pageUrl = (String) getExtraOrDefault("URL", null);
        this.pageContent = (String) getExtraOrDefault("content", null);
        this.articleType = (String) getExtraOrDefault("extra.com.ifeng.news2.article_type", null);
        
        Object geo = getExtraOrDefault("GEO_ENABLED", null);
        // A missing extra means false; a present one is cast straight to Boolean.
        this.geoEnabled = ((geo == null) ? false : (Boolean) geo);
        try {
            // Defaults to true. If the extra holds something other than a Boolean, the cast throws
            // and the catch also picks true, so only an explicit Boolean false turns it off.
            this.useParameter = (Boolean) getExtraOrDefault(
            		"USE_PARAMETER", true);
		} catch (Exception e) {
			// 捕获类型转换异常
			this.useParameter = true;
		}
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        menu.add("刷新");
        return true;
    }
    
    @Override
    public void onResume() {
        // The flag is set before super.onResume, so anything the parent runs during resume already
        // sees it as true.
        resumed = true;
        super.onResume();
    }
    
    /**
     * Web的定制设置
     * 
     * @param webView WebView
     */
    public void setupWebView(final WebView webView) {
        applyWebSettings(webView.getSettings());
        
        /*
         * Fading Scroll Bars
         */
        webView.setScrollbarFadingEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }
    
    /**
     * 扩展分享,可以指定图片
     */
    @JavascriptInterface
    public final void shareArticle(final String title, final String summary,
            final String source, final String imageUrl, final String url) {
        // An empty or null imageUrl leaves the list null, so the helper receives no image list at
        // all rather than an empty one.
        ArrayList<String> imgUrlList = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            imgUrlList = new ArrayList<String>();
            imgUrlList.add(imageUrl);
        }
        
        // The share is always tagged with the article page type and the "other" article type,
        // whatever page is showing. The activity serves both as the context and as the owner of
        // the message handler.
        final ExtendedShareHelper helper = new ExtendedShareHelper(
                BaseWebActivity.this, new ShareMessageHandler(BaseWebActivity.this), title,
                summary, source, imgUrlList, url, StatisticUtil.StatisticPageType.article,
                BaseShareUtil.ArticleType.other);
        helper.showShareDialog(BaseWebActivity.this);
    }
    
    /**
     * 从页面读取分享信息并传给ifeng.setValues。
     * 
     * @param webViewData webview配置。
     */
    public static void injectShareValues(final WebView webViewData) {
        // Each loadUrl runs a separate script, so the values are kept as page globals that the
        // final setValues call reads, and setValues must stay last. Title, description and URL
        // read innerText directly, so a missing element makes that script throw and leaves its
        // variable unset. The thumbnail lookup instead falls back to an empty string.
        webViewData
        .loadUrl("javascript:var shareTitle=document.getElementById('ifeng_share_title').innerText");
        webViewData
        .loadUrl("javascript:var shareDesc=document.getElementById('ifeng_share_description').innerText");
        webViewData
        .loadUrl("javascript:var shareUrl=document.getElementById('ifeng_share_url').innerText");
        webViewData
        .loadUrl("javascript:var shareThumb=document.getElementById('ifeng_share_thumbnail')?document.getElementById('ifeng_share_thumbnail').innerText:''");
        webViewData
        .loadUrl("javascript:var defaultTitle=document.title");
        // The arguments go in the order URL, description, title, thumbnail, page title, which is
        // not the order the variables were assigned in.
        webViewData.loadUrl("javascript:ifeng.setValues(shareUrl, shareDesc, shareTitle,shareThumb,defaultTitle)");
    }

    /**
     * 从页面读取分享缩略图并传给ifeng.setThumbal。
     * @param webViewData
     */
    public static void injectThumbnail(WebView webViewData) {
        // Uses the same guarded thumbnail lookup as injectShareValues, and hands the result alone
        // to the page object's setThumbal.
        webViewData.loadUrl("javascript:var shareThumb=document.getElementById('ifeng_share_thumbnail')?document.getElementById('ifeng_share_thumbnail').innerText:''");
        webViewData.loadUrl("javascript:ifeng.setThumbal(shareThumb)");
    }
    
    /**
     * 处理文字。
     * 
     * @param text 原始文字。
     * 
     * @return 处理完成后的文字。
     */
    protected static String processText(final String text) {
        return UrlBuilder.encode(text);
    }
    

    /**
     * Javascript接口的抽象接口
     * 
     */
    public static abstract class BaseAbstractJsInterface {

        /** ACTIVITY对象 */
        final BaseWebActivity    activity;

        /**
         * 传入Activity的构造方法
         * 
         * @param activity Activity对象
         */
        public BaseAbstractJsInterface(BaseWebActivity activity) {
            // Keeps the owning activity so subclass callbacks can reach its page fields and
            // methods.
            this.activity = activity;
        }

        /**
         * Every callback in this class has an empty body, so a subclass overrides only the ones
         * its page calls and the rest do nothing.
         */
        public void loadSucceed() {
        }

        public void dispatch(final String ad_id,
                final String ad_type, final String name_en, final String session_id,
                final String guide_url) {
        }

        public void showNotify(final String name, final String image,
                final String json_trackings, final String client_tracking_url,
                final String message_image, final String message, final boolean is_dmp) {
        }

        public void shareLivePage(final String listPic, final String shareUrl,
                final String ssid, final String title, final String content,
                final String playUrl) {
        }

        public void shareLivePageDelay(final String listPic, final String shareUrl,
                final String ssid, final String title, final String content) {
        }

        public void getAllSubscription(final String arg) {
        }

        public void openPhotoPannel(String arg) {
        }

        public void postJPG(final String channelid, final String channelname,
                final String node, final String lat, final String lon,
                final String url) {
        }

        public void redirect2Comments(final String articleid, final String serviceid,
                final String token, final String title, final String staticid) {
        }

        public void back2Application() {
        }
    }
}

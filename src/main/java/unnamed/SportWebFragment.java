/*
 * Fragment that shows an account web page in a RecordWebView wrapped in a LoadableViewWrapper. c()
 * configures the view once it exists. Each q() call schedules a check 600 ms later. That check
 * loads the page, with uid and token as query parameters when logged in, but only while the
 * sliding menu is open and the main fragment is on page 1. The first successful check always
 * loads. Later checks reload only when the static sReloadPending flag has been set, and each check
 * that passes the conditions clears the flag.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.usercenter.view.RecordWebView;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.LoadableViewWrapper;

public class SportWebFragment extends BaseFragment {
    RecordWebView webView;
    MainFragment mainFragment;
    /**
     * Static, so it is shared by all instances. Only a run of WebReloadTask that passes its
     * conditions resets it.
     */
    public static boolean sReloadPending = false;

    private LoadableViewWrapper webWrapper;

    String guid;
    String token;

    /**
     * Reset only when the fragment instance is recreated. It separates the first load from later
     * on-demand reloads.
     */
    boolean pageLoaded = false;

    static void log(String[] messages) {
        AppLogger.logBracketed(SportWebFragment.class, messages);
    }

    static LoadableViewWrapper getWebWrapper(SportWebFragment fragment) {
        return fragment.webWrapper;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
        this.webView = new RecordWebView(t);
        this.webWrapper = new LoadableViewWrapper(t, webView);

        return this.webWrapper;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        // The scroll-to-top listener is attached only when a fragment tagged "main_fragment" is
        // found.
        mainFragment = (MainFragment) d().getSupportFragmentManager().findFragmentByTag("main_fragment");
        if (mainFragment != null) {
            this.webView.setmScorllTopListener(mainFragment.getUserCenterPager().getTopListener());
        }
        this.webWrapper.setOnRetryListener(new WebRetryListener());

        WebSettings settings = this.webView.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        // The application cache is stored in the app's own cache directory.
        settings.setAppCachePath(t.getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webView.setScrollbarFadingEnabled(false);
        //关闭 WebView 自身滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.addJavascriptInterface(new AdDetailActivity().new JsInterface(), "ifeng");
        webView.setWebViewClient(new WebPageClient(this));

        // setLayerType exists from API 11, so earlier releases keep the default rendering.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public final void q() {
        // The statistic page fields are set before super.q() runs, under the same conditions the
        // reload task checks.
        if (t instanceof NewsMasterFragmentActivity && ((NewsMasterFragmentActivity) t)
                .slidingMenu.isOpen() && mainFragment != null && mainFragment.getPageIndex() == 1) {
            StatisticUtil.pageRef = StatisticUtil.StatisticPageType.yz.toString();
            StatisticUtil.pageType = StatisticUtil.StatisticPageType.set.toString();
        }

        super.q();

        // The conditions are checked again when the task runs, because the menu or page may have
        // changed during the 600 ms delay.
        webView.postDelayed(new WebReloadTask(), 600);
    }

    private final class WebReloadTask implements Runnable {
        @Override
        public final void run() {
            NewsMasterFragmentActivity slt = (NewsMasterFragmentActivity) t;
            if (slt != null && slt.slidingMenu.isOpen() && mainFragment != null && mainFragment.getPageIndex
                    () == 1) {
                StringBuilder urlSB = new StringBuilder(ApiUrls.accountPageUrl);
                // When logged in, the URL becomes the base plus "?guid=<uid>&token=<token>". When
                // logged out, both fields are cleared and the base URL is used unchanged.
                if (UserAccountPrefs.checkLoggedIn()) {
                    guid = UserAccountPrefs.getSharedInstance().getString("uid");
                    token = UserAccountPrefs.getSharedInstance().getString("token");
                    urlSB.append("?guid=" + guid);
                    urlSB.append("&token=" + token);
                } else {
                    guid = "";
                    token = "";
                }
                if (!pageLoaded) {
                    webView.loadUrl(UrlBuilder.build(urlSB.toString()));
                    pageLoaded = true;
                } else if (sReloadPending) {
                    webView.loadUrl(UrlBuilder.build(urlSB.toString()));
                }
                sReloadPending = false;
            }
        }
    }

    /**
     * A retry reloads whatever the web view last loaded instead of rebuilding the URL.
     */
    private final class WebRetryListener implements RetryListener {
        @Override
        public final void onRetry(View v) {
            webView.reload();
        }
    }
}

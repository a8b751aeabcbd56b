package com.tortemex.news2.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.code.DetailCopyActivity;
import android.widget.ListView;

import com.jaltavia.cache.DiskCacheInterface;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.activity.SplashActivity;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.service.DownLoadAppService;
import com.tortemex.news2.service.SplashService;
import com.tortemex.news2.widget.IfengAdsLayout;

import java.time.Duration;
import java.util.Map;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.ApiUrls;
import unnamed.DiskSpace;
import unnamed.JsonBeanNetworkDispatcher;
import unnamed.Screens;
import unnamed.UrlBuilder;

/** The app's own ads, loaded from the news server's ad data. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static final String CHANNEL_AD = "Sample ad: riverside cafe opening week";
    private static final String LANDING = "http://adserver.example/ad/landing/9001.html";

    // pointing the app before it starts: it hands the ad host to the ad layer once, in onCreate
    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData().inHostProperty().pointingTheApp();

    @Before
    public void forgetFailures() {
        JsonBeanNetworkDispatcher.clearFailureRecords();
        DiskSpace.make();
    }

    /** The headline channel shows the position ad in its fifth row, reports its exposure, and opens it. */
    @Test
    public void channelAdShowsReportsAndOpensAdDetail() throws Exception {
        int before = exposures("9001");
        Activity main = startMain();
        int position = rowOf(main, CHANNEL_AD);
        ListView list = Screens.firstShown(main.getWindow().getDecorView(), ListView.class);
        assertEquals("the ad takes the fifth row", 4, position - list.getHeaderViewsCount());
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = Screens.findShownText(list, CHANNEL_AD);
        assertNotNull("the channel ad shows", row);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        for (int i = 0; i < 20; i++) {
            Screens.step(20);
        }
        // each bind of the ad's row reports it, and a row on the first screen is bound again when the next page joins the list
        assertTrue("the exposure reaches the server", exposures("9001") > before);

        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AdDetailActivity.class.getName(), open.getComponent().getClassName());
        AdDetailActivity detail = Robolectric.buildActivity(AdDetailActivity.class, open).setup().get();
        assertEquals(LANDING, shadowOf(AdDetailActivity.getMainWebView(detail)).getLastLoadedUrl());
    }

    /** An article's comment list (on both detail pages) carries the detail banner ad; its comments screen, the comment ad. */
    @Test
    public void detailAndCommentsScreenShowTheirAds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("extra.com.ifeng.news2.id", "98295750");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // the page's script shows the comment list under the article
        assertNotNull("the detail banner shows in the comment list", commentListAd(DetailActivity.getListView(detail),
                () -> ((DetailActivity.JsInterface) shadowOf(DetailActivity.getWebView(detail))
                        .getJavascriptInterface("ifeng")).showCommentsView("1")));
        JsonBeanNetworkDispatcher.clearFailureRecords(); // the document was just fetched: no refetch for 30 s
        DetailCopyActivity copy = Robolectric.buildActivity(DetailCopyActivity.class,
                new Intent(intent).setClass(detail, DetailCopyActivity.class)).setup().get();
        assertNotNull("and in the copy detail page's", commentListAd(DetailCopyActivity.getCommentListView(copy),
                () -> ((DetailCopyActivity.JsInterface) shadowOf(DetailCopyActivity.getWebView(copy))
                        .getJavascriptInterface("ifeng")).showCommentsView("1")));

        detail.findViewById(R.id.detail_comment_count).performClick();
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        View ad = null;
        for (int i = 0; i < 100 && ad == null; i++) {
            Screens.step(50);
            CommentsActivity.getListView(comments).setSelection(3);
            Screens.step(50);
            ad = CommentsActivity.getListView(comments).findViewById(R.id.comments_ad_item_picture);
        }
        assertNotNull("the comment ad shows in the comments screen", ad);
    }

    /** The ad page's script gives share data (the share button shows), opens comments and overlays a page that back closes. */
    @Test
    public void adPageBridgeSharesOpensCommentsAndOverlaysPages() throws Exception {
        AdDetailActivity page = openAdPage();
        AdDetailActivity.JsInterface js = (AdDetailActivity.JsInterface) shadowOf(
                AdDetailActivity.getMainWebView(page)).getJavascriptInterface("ifeng");
        js.shareLivePageDelay("Riverside cafe", LANDING, "", "", "Opening week");
        Screens.step(50);
        assertEquals(View.VISIBLE, page.findViewById(R.id.shareButton).getVisibility());

        js.redirect2Comments(LANDING, "Riverside cafe", "", "", LANDING);
        Screens.step(50);
        Intent comments = shadowOf(page).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(LANDING, comments.getStringExtra("URL"));

        String menu = "http://adserver.example/ad/landing/menu.html";
        js.dispatch("web", menu, "", null, "");
        Screens.step(50);
        assertEquals(menu, shadowOf(AdDetailActivity.getWebView(page)).getLastLoadedUrl());
        page.onBackPressed();
        assertEquals(AdDetailActivity.getMainWebView(page), AdDetailActivity.getWebView(page));
        assertEquals(AdDetailActivity.getMainWebView(page), AdDetailActivity.getWebContainer(page).getChildAt(0));
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** An app link in the ad page starts the app download under the name the link gives. */
    @Test
    public void adPageAppLinkStartsTheDownload() throws Exception {
        AdDetailActivity page = openAdPage();
        String apk = "http://adserver.example/ad/app/cafe.apk?apkname=cafe.apk";
        while (shadowOf(page).getNextStartedService() != null) {
            // the services the app started on its own
        }
        shadowOf(AdDetailActivity.getMainWebView(page)).getDownloadListener()
                .onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0);
        Intent download = shadowOf(page).getNextStartedService();
        assertEquals(DownLoadAppService.class.getName(), download.getComponent().getClassName());
        assertEquals(apk, download.getStringExtra("downloadUrl"));
        assertEquals("cafe.apk", download.getStringExtra("apkName"));
    }

    /**
     * The headline channel shows the closable ad that /config names over its list; the close button hides it.
     * The channel reads the configuration only from the disk cache, where the main screen's own request keeps
     * it, so the ad shows from the next start of the main screen on.
     */
    @Test
    public void headlineAdShowsAndClosesWithItsButton() throws Exception {
        startMain();
        String config = UrlBuilder.build(ApiUrls.configurationUrl);
        DiskCacheInterface cache = IfengNewsApp.getInstance().getHttpManager().getDiskCache();
        Screens.waitUntil(300, 50, () -> cache.loadObject(config) != null);
        Activity main = startMain();
        IfengAdsLayout ads = null;
        for (int i = 0; i < 300 && (ads == null || ads.getNormalImageView().getVisibility() != View.VISIBLE
                || ads.getNormalImageView().getDrawable() == null); i++) {
            Screens.step(50);
            ads = Screens.firstShown(main.getWindow().getDecorView(), IfengAdsLayout.class);
        }
        assertNotNull("the ad image shows", ads.getNormalImageView().getDrawable());
        View close = ads.findViewById(R.id.ifeng_ad_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(View.GONE, ads.getVisibility());
    }

    /** The splash service reports the exposure of the splash ad to the ad server. */
    @Test
    public void splashAdReportsItsExposure() throws Exception {
        int before = exposures("9100");
        // on wifi: on a slow mobile network the splash service loads no splash
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent service = shadowOf(splash).getNextStartedService();
        while (!SplashService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(splash).getNextStartedService();
        }
        Robolectric.buildService(SplashService.class, service).create().startCommand(0, 1);
        Screens.waitUntil(100, 50, () -> exposures("9100") > before);
        assertEquals("one exposure", before + 1, exposures("9100"));
    }

    /** The ad page as an ad row's tap opens it. */
    private static AdDetailActivity openAdPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdDetailActivity.class).putExtra("URL", LANDING);
        return Robolectric.buildActivity(AdDetailActivity.class, intent).setup().get();
    }

    /** The ad row of a detail page's comment list, once the page's script shows the list (rows: title, two hot comments). */
    private static View commentListAd(ListView list, Runnable showComments) throws InterruptedException {
        View ad = null;
        for (int i = 0; i < 100 && ad == null; i++) {
            Screens.step(50);
            showComments.run();
            Screens.step(50);
            list.setSelection(4);
            Screens.step(50);
            ad = list.findViewById(R.id.comments_ad_item_picture);
        }
        return ad;
    }

    /** The exposures of the ad that the server has received. */
    private static int exposures(String adId) {
        int count = 0;
        for (Map<String, String> record : server.records("/ad/pv")) {
            count += adId.equals(record.get("adid")) ? 1 : 0;
        }
        return count;
    }

    private static Activity startMain() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(NewsMasterFragmentActivity.class, next).setup().get();
    }

    /** The position of the channel list item with the title, once the list shows it. */
    private static int rowOf(Activity main, String title) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ListView list = Screens.firstShown(main.getWindow().getDecorView(), ListView.class);
            for (int p = 0; list != null && p < list.getCount(); p++) {
                Object item = list.getItemAtPosition(p);
                if (item instanceof ChannelItemBean && title.equals(((ChannelItemBean) item).getTitle())) {
                    return p;
                }
            }
            Screens.step(50);
        }
        return -1;
    }
}

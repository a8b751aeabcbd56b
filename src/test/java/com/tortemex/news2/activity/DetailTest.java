package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;
import unnamed.DiskSpace;
import unnamed.ExtensionIntentLauncher;
import unnamed.JsonBeanNetworkDispatcher;
import unnamed.Screens;

/**
 * Article detail: a news item tapped in the channel list opens the detail screen (DetailActivity, or
 * DetailCopyActivity where the app is set to use it), which renders the server's document; a
 * document that fails to load offers a retry that loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private static final String TITLE = "City opens a new riverside park";
    private static final String BODY = "<p>The city opened a new park along the river on Friday.</p>";

    /** The server answers from a copy of the data, which a test may add to. */
    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onCopyOfData().inHostProperty();

    private Activity main;

    /** As in a new process (the app keeps these in statics). */
    @Before
    public void pointAtServer() {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        ApiUrls.USE_DETAIL_COPY = false;
        JsonBeanNetworkDispatcher.clearFailureRecords();
        DiskSpace.make();
    }

    @Test
    public void listItemOpensArticleWithServerText() throws Exception {
        AdapterView<?> list = channelList();
        Intent intent = tapArticle(list);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        String page = awaitPage(DetailActivity.getWebView(detail));
        assertTrue(page, page.contains(TITLE));
        assertTrue(page, page.contains(BODY));

        // where the app is set to use the copy screen, the same tap opens it with the same article
        ApiUrls.USE_DETAIL_COPY = true;
        intent = tapArticle(list);
        assertEquals(DetailCopyActivity.class.getName(), intent.getComponent().getClassName());
        DetailCopyActivity copy = Robolectric.buildActivity(DetailCopyActivity.class, intent).setup().get();
        page = awaitPage(DetailCopyActivity.getWebView(copy));
        assertTrue(page, page.contains(TITLE));
        assertTrue(page, page.contains(BODY));
    }

    @Test
    public void failedLoadOffersRetryThatLoadsTheArticle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("extra.com.ifeng.news2.id", "retry1");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        View retry = detail.findViewById(R.id.retry_text);
        Screens.waitUntil(100, 20, () -> retry.isShown());
        assertTrue("the retry view after a failed load", retry.isShown());

        // the server has the document now; a tap on the retry view loads it
        Files.copy(new File(server.data(), "ipadtestdoc/aid=98295722.json").toPath(),
                new File(server.data(), "ipadtestdoc/aid=retry1.json").toPath());
        retry.performClick();
        String page = awaitPage(DetailActivity.getWebView(detail));
        assertTrue(page, page.contains(TITLE));
        assertTrue(!retry.isShown());
    }

    @Test
    public void adLinkToArticleByIdOpensTheArticle() throws Exception {
        Extension link = new Extension();
        link.setType("ad");
        link.setUrl("doc://98295722");
        link.setDocumentId("98295722");
        Intent intent = ExtensionIntentLauncher.buildExtensionIntent(RuntimeEnvironment.getApplication(), link, 0, 0, null);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        String page = awaitPage(DetailActivity.getWebView(detail));
        assertTrue(page, page.contains(TITLE));
    }

    /** Starts the app from the splash and returns the first channel's list once it shows the article. */
    private AdapterView<?> channelList() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main = Robolectric.buildActivity(NewsMasterFragmentActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        Screens.stepUntil(100, 20, () -> Screens.findShownText(main.getWindow().getDecorView(), TITLE) != null);
        View item = Screens.findShownText(main.getWindow().getDecorView(), TITLE);
        assertNotNull("the list shows the article", item);
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        return (AdapterView<?>) item.getParent();
    }

    /** Taps the article's row and returns the intent the tap starts. */
    private Intent tapArticle(AdapterView<?> list) {
        View row = Screens.findShownText(list, TITLE);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the tap starts a screen", next);
        return next;
    }

    private static String awaitPage(WebView webView) throws InterruptedException {
        Screens.waitUntil(100, 20, () -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertNotNull("the document reaches the page", shadowOf(webView).getLastLoadDataWithBaseURL());
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }
}

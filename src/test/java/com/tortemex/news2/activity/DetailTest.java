package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.R;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;

/**
 * Article detail: a news item tapped in the channel list opens the detail screen (DetailActivity, or
 * DetailCopyActivity where the app is set to use it), which renders the server's document; a
 * document that fails to load offers a retry that loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private static final String TITLE = "City opens a new riverside park";
    private static final String BODY = "<p>The city opened a new park along the river on Friday.</p>";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private NewsServer server;

    private void startServer(File data) throws Exception {
        server = new NewsServer(data, 0).start();
        System.setProperty(ApiUrls.HOST_PROPERTY, "127.0.0.1:" + server.port());
        ApiUrls.setHost("127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiUrls.HOST_PROPERTY);
        ApiUrls.USE_DETAIL_COPY = false;
    }

    @Test
    public void listItemOpensArticleWithServerText() throws Exception {
        startServer(new File("stubs/newsserver/data"));
        Intent intent = openFromList();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        String page = awaitPage(detail, DetailActivity.getWebView(detail));
        assertTrue(page, page.contains(TITLE));
        assertTrue(page, page.contains(BODY));
    }

    @Test
    public void copyDetailShowsTheSameArticle() throws Exception {
        startServer(new File("stubs/newsserver/data"));
        ApiUrls.USE_DETAIL_COPY = true;
        Intent intent = openFromList();
        assertEquals(DetailCopyActivity.class.getName(), intent.getComponent().getClassName());
        DetailCopyActivity detail = Robolectric.buildActivity(DetailCopyActivity.class, intent).setup().get();
        String page = awaitPage(detail, DetailCopyActivity.getWebView(detail));
        assertTrue(page, page.contains(TITLE));
        assertTrue(page, page.contains(BODY));
    }

    @Test
    public void failedLoadOffersRetryThatLoadsTheArticle() throws Exception {
        File data = temp.newFolder("data");
        Files.write(new File(data, "routes.json").toPath(), "{}".getBytes("UTF-8"));
        startServer(data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("extra.com.ifeng.news2.id", "98295722");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        View retry = detail.findViewById(R.id.retry_text);
        for (int i = 0; i < 100 && !retry.isShown(); i++) {
            idle();
        }
        assertTrue("the retry view after a failed load", retry.isShown());

        // the server has the document now; a tap on the retry view loads it
        File docs = new File(data, "ipadtestdoc");
        docs.mkdirs();
        Files.copy(new File("stubs/newsserver/data/ipadtestdoc/aid=98295722.json").toPath(),
                new File(docs, "aid=98295722.json").toPath());
        retry.performClick();
        String page = awaitPage(detail, DetailActivity.getWebView(detail));
        assertTrue(page, page.contains(TITLE));
        assertTrue(!retry.isShown());
    }

    /** Starts the main screen, taps the first channel's article and returns the intent it starts. */
    private Intent openFromList() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = Robolectric.buildActivity(NewsMasterFragmentActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        View item = null;
        for (int i = 0; i < 100 && item == null; i++) {
            idle();
            item = find(main.getWindow().getDecorView(), TITLE);
        }
        assertNotNull("the list shows the article " + shadowOf(splash).getNextStartedActivity() + dump(main.getWindow().getDecorView()), item);
        View row = item;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the tap starts a screen", next);
        return next;
    }

    private static String awaitPage(Activity activity, WebView webView) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(webView).getLastLoadDataWithBaseURL() == null; i++) {
            idle();
        }
        assertNotNull("the document reaches the page", shadowOf(webView).getLastLoadDataWithBaseURL());
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    private static String dump(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        String s = "";
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s += dump(((ViewGroup) view).getChildAt(i));
        return s;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.tortemex.news2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ApiUrls;
import unnamed.JsonBeanNetworkDispatcher;
import unnamed.Screens;

/**
 * The app starts against the news server: the splash hands over to the main screen, which shows the
 * channel tabs of ChannelConfig.txt and the first channel's list from the server's data; a tab loads
 * its channel; a failed load shows the retry view, whose tap loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static final String FIRST = "City opens a new riverside park";
    private static final String WORLD = "Leaders meet for climate talks";

    /** The server the helpers below point the app at (ChannelsTest puts its own here). */
    @ClassRule
    public static NewsServerRule server = NewsServerRule.onData().inHostProperty();

    /** As in a new process: no page counts as just saved (the app holds that in a static). */
    @Before
    public void forgetSavedPages() {
        JsonBeanNetworkDispatcher.clearFailureRecords();
    }

    @Test
    public void splashHandsOverToChannelList() throws Exception {
        assertEquals("com.tortemex.news2.IfengNewsApp", RuntimeEnvironment.getApplication().getClass().getName());
        List<String> texts = waitFor(startMain(), FIRST);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("头条", "World", "Tech", FIRST,
                "Rain expected across the region this weekend")));
    }

    @Test
    public void tabLoadsItsChannel() throws Exception {
        Activity main = startMain();
        assertFalse(waitFor(main, FIRST).contains(WORLD));
        click(main, "World");
        assertTrue(waitFor(main, WORLD).contains(WORLD));
    }

    @Test
    public void failedLoadShowsRetryViewAndRetryLoads() throws Exception {
        Activity main = startMain();
        waitFor(main, FIRST);
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        ApiUrls.setHost("127.0.0.1:" + closed.getLocalPort());
        click(main, "World");
        String failure = main.getString(R.string.loading_failure);
        assertTrue(waitFor(main, failure).contains(failure));
        assertEquals(R.id.retry_text, Screens.findShownText(main.getWindow().getDecorView(), failure).getId());

        ApiUrls.setHost("127.0.0.1:" + server.port());
        click(main, failure);
        List<String> texts = waitFor(main, WORLD);
        assertTrue(texts.toString(), texts.contains(WORLD) && !texts.contains(failure));
    }

    static Activity startMain() throws Exception {
        return mainController().get();
    }

    /** The launcher as the app starts it, then the screen the splash hands over to. */
    static ActivityController<? extends Activity> mainController() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Activity splash = Robolectric.buildActivity(activityClass("com.tortemex.news2.activity.SplashActivity")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash starts the next screen", next);
        assertEquals("com.tortemex.news2.fragment.NewsMasterFragmentActivity", next.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup();
    }

    /** By name, so that this test compiles while the app's classes are still out of the build. */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(name);
    }

    /** The visible texts once the given one shows, or after 15 s. */
    static List<String> waitFor(Activity activity, String text) throws InterruptedException {
        return waitFor(activity, text, 100);
    }

    /** The same, after at most the given number of 100 ms steps. */
    static List<String> waitFor(Activity activity, String text, int steps) throws InterruptedException {
        Screens.stepUntil(steps, 50, () -> Screens.shownTexts(activity.getWindow().getDecorView()).contains(text));
        return Screens.shownTexts(activity.getWindow().getDecorView());
    }

    /** Taps the visible view that shows the text, or the nearest parent that takes taps. */
    static void click(Activity activity, String text) {
        View view = Screens.findShownText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}

package com.tortemex.news2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;

/**
 * The app starts against the news server: the splash hands over to the main screen, which shows the
 * channel tabs of ChannelConfig.txt and the first channel's list from the server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new NewsServer(new File("stubs/newsserver/data"), 0).start();
        System.setProperty(ApiUrls.HOST_PROPERTY, "127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApiUrls.HOST_PROPERTY);
    }

    @Test
    public void splashHandsOverToChannelList() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        assertEquals("com.tortemex.news2.IfengNewsApp", RuntimeEnvironment.getApplication().getClass().getName());

        Activity splash = Robolectric.buildActivity(activityClass("com.tortemex.news2.activity.SplashActivity")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash starts the next screen", next);
        assertEquals("com.tortemex.news2.fragment.NewsMasterFragmentActivity", next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup().get();
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < 100 && !texts.contains("City opens a new riverside park"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            texts.clear();
            collect(main.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.contains("Headlines"));
        assertTrue(texts.toString(), texts.contains("World"));
        assertTrue(texts.toString(), texts.contains("Tech"));
        assertTrue(texts.toString(), texts.contains("City opens a new riverside park"));
        assertTrue(texts.toString(), texts.contains("Rain expected across the region this weekend"));
    }

    /** By name, so that this test compiles while the app's classes are still out of the build. */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

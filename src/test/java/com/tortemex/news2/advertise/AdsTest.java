package com.tortemex.news2.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tortemex.news2.activity.SplashActivity;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

import java.io.File;
import java.time.Duration;

import newsserver.NewsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiUrls;
import unnamed.JsonBeanNetworkDispatcher;

/** The app's own ads, loaded from the news server's ad data. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static final String CHANNEL_AD = "Sample ad: riverside cafe opening week";

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new NewsServer(new File("stubs/newsserver/data"), 0).start();
        System.setProperty(ApiUrls.HOST_PROPERTY, "127.0.0.1:" + server.port());
        // before the app starts: it hands the ad host to the ad layer once, in onCreate
        ApiUrls.setHost("127.0.0.1:" + server.port());
        JsonBeanNetworkDispatcher.clearFailureRecords();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApiUrls.HOST_PROPERTY);
    }

    /** The headline channel shows the position ad in its fifth row, reports its exposure once, and opens it. */
    @Test
    public void channelAdShowsReportsOnceAndOpensAdDetail() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(NewsMasterFragmentActivity.class, next).setup().get();

        ListView list = null;
        int position = -1;
        for (int i = 0; i < 300 && position < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            list = (ListView) find(main.getWindow().getDecorView(), ListView.class, null);
            for (int p = 0; list != null && p < list.getCount(); p++) {
                Object item = list.getItemAtPosition(p);
                if (item instanceof ChannelItemBean && CHANNEL_AD.equals(((ChannelItemBean) item).getTitle())) {
                    position = p;
                }
            }
        }
        assertEquals("the ad takes the fifth row", 4, position - list.getHeaderViewsCount());
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = find(list, TextView.class, CHANNEL_AD);
        assertNotNull("the channel ad shows", row);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, server.records("/ad/pv").size());
        assertEquals("9001", server.records("/ad/pv").get(0).get("adid"));

        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AdDetailActivity.class.getName(), open.getComponent().getClassName());
        AdDetailActivity detail = Robolectric.buildActivity(AdDetailActivity.class, open).setup().get();
        assertEquals("http://adserver.example/ad/landing/9001.html",
                shadowOf(AdDetailActivity.getMainWebView(detail)).getLastLoadedUrl());
    }

    /** The first visible view of the type (showing the text, when one is given). */
    private static View find(View view, Class<?> type, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

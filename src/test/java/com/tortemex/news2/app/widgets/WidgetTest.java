package com.tortemex.news2.app.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.tortemex.news2.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.ApiUrls;
import unnamed.FileDiskCache;
import unnamed.HttpManager;
import unnamed.HttpNetwork;
import unnamed.HttpStack;
import unnamed.ImageLoader;
import unnamed.Screens;

/**
 * An updated 4x2 widget shows the server's headlines with their images and opens the tapped document;
 * a 4x3 widget pages through every headline, and a slot that its last page leaves empty shows and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = WidgetTest.Launcher.class)
public class WidgetTest {

    /** The home screen: an update for a provider reaches each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private NewsServer server;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("widget").toFile();
        Files.write(new File(data, "routes.json").toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        new File(data, "ClientNews").mkdirs();
        new File(data, "img").mkdirs();
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", new File(data, "img/t.png"));
        Files.write(new File(data, "ClientNews/id=SYLB10.json").toPath(), ("[{\"type\":\"list\",\"listId\":\"SYLB10\","
                + "\"totalPage\":1,\"currentPage\":1,\"item\":[" + item("101", "Bridge reopens after repairs")
                + "," + item("102", "Library extends its hours") + "]}]").getBytes(StandardCharsets.UTF_8));
        server = new NewsServer(data, 0).start();
        ApiUrls.setHost("127.0.0.1:" + server.port());
        new HttpManager(new FileDiskCache(Files.createTempDirectory("cache").toFile()),
                new HttpNetwork(new HttpStack())).start();
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private static String item(String id, String title) {
        return "{\"type\":\"doc\",\"documentId\":\"" + id + "\",\"title\":\"" + title + "\","
                + "\"thumbnail\":\"http://api.news.example/img/t.png\",\"source\":\"Sample News\","
                + "\"updateTime\":\"2015/05/01 10:00:00\",\"link\":{\"type\":\"doc\"}}";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anUpdatedWidgetShowsTheHeadlinesAndOpensTheTappedDocument() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widget = shadowOf(manager).createWidget(IfengWidgetProvider_4x2.class, R.layout.widget_4x2);

        Intent update = shadowOf(app).getNextStartedService();
        assertEquals("com.tortemex.news2.app.widget.service.UPDATE_SERVICE_4_2", update.getAction());
        Robolectric.buildService(IfengWidgetService_4x2.class, update).create().startCommand(0, 1);

        View view = null;
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            view = shadowOf(manager).getViewFor(widget);
            ImageView thumb = view.findViewById(R.id.widget_item_thumb_1);
            if (thumb.getDrawable() instanceof BitmapDrawable) {
                break;
            }
            Thread.sleep(10);
        }
        assertEquals("Bridge reopens after repairs", ((TextView) view.findViewById(R.id.widget_item_title_1)).getText().toString());
        assertEquals("1/2", ((TextView) view.findViewById(R.id.widget_page_indicator)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.widget_content_layout).getVisibility());
        assertNotNull(((ImageView) view.findViewById(R.id.widget_item_thumb_1)).getDrawable());

        view.findViewById(R.id.widget_item_click_1).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("101", opened.getStringExtra("extra.com.ifeng.news2.id"));
        assertEquals("action.com.ifeng.news2.widget", opened.getAction());
    }

    @Test
    public void a4x3WidgetPagesToItsLastHeadline() throws Exception {
        StringBuilder items = new StringBuilder(item("1", "Headline 1"));
        for (int i = 2; i <= 11; i++) {
            items.append(",").append(item(String.valueOf(i), "Headline " + i));
        }
        Files.write(new File(data, "ClientNews/id=SYLB10.json").toPath(), ("[{\"type\":\"list\",\"listId\":\"SYLB10\","
                + "\"totalPage\":1,\"currentPage\":1,\"item\":[" + items + "]}]").getBytes(StandardCharsets.UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widget = shadowOf(manager).createWidget(IfengWidgetProvider_4x3.class, R.layout.widget_4x3);
        ServiceController<IfengWidgetService_4x3> service = Robolectric.buildService(IfengWidgetService_4x3.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Screens.waitUntil(100, 50, () -> Screens.findText(shadowOf(manager).getViewFor(widget), "1/6") != null);

        shadowOf(manager).getViewFor(widget).findViewById(R.id.widget_prev_btn).performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        View view = shadowOf(manager).getViewFor(widget);
        assertEquals("6/6", ((TextView) view.findViewById(R.id.widget_page_indicator)).getText().toString());
        assertEquals("Headline 11", ((TextView) view.findViewById(R.id.widget_col_title_1)).getText().toString());
        // the last page holds one headline: its second slot shows nothing and opens nothing
        assertEquals("", ((TextView) view.findViewById(R.id.widget_col_title_2)).getText().toString());
        view.findViewById(R.id.widget_col_click_2).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

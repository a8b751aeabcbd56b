package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.tortemex.news2.channel.entity.BeautyItemBean;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.stream.Stream;

import newsserver.NewsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiUrls;

/**
 * The beauty channel: the server's newer channel setup brings a "shortNews" channel, whose tab shows
 * the server's beauty list; a tapped item opens in BeautyDetailAcitivty.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyChannelTest {

    @ClassRule
    public static TemporaryFolder temp = new TemporaryFolder();

    private static NewsServer server;

    /** A copy of the data whose configuration announces a newer channel setup with the beauty channel. */
    @BeforeClass
    public static void startServer() throws Exception {
        File data = temp.newFolder("data");
        Path from = new File("stubs/newsserver/data").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path to = data.toPath().resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(file, to);
                }
            }
        }
        write(new File(data, "config.json"), "{\"profileVersion\": 2}");
        write(new File(data, "channel/online.json"), "{\"version\": 2, \"defaultChannel\": ["
                + "{\"name\": \"头条\", \"id\": \"SYLB10\", \"api\": \"http://api.news.example/ClientNews?id=SYLB10\", \"type\": \"list\"},"
                + "{\"name\": \"美图\", \"id\": \"MM10\", \"api\": \"http://api.news.example/beautylist?id=MM10\", \"type\": \"shortNews\"}],"
                + " \"more\": []}");
        server = new NewsServer(data, 0).start();
        System.setProperty(ApiUrls.HOST_PROPERTY, "127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApiUrls.HOST_PROPERTY);
    }

    @Test
    public void beautyChannelListsItemsThatOpenTheirDetail() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = Robolectric.buildActivity(NewsMasterFragmentActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();

        int tab = -1;
        for (int i = 0; i < 100 && tab < 0; i++) {
            idle();
            for (int c = 0; c < ApiUrls.orderChannels.size(); c++) {
                if ("shortNews".equals(ApiUrls.orderChannels.get(c).getType())) {
                    tab = c;
                }
            }
        }
        assertTrue("the beauty channel joins the tabs", tab >= 0);
        NewsMasterFragmentActivity.viewPager.setCurrentItem(tab);

        View item = null;
        for (int i = 0; i < 100 && item == null; i++) {
            idle();
            item = find(main.getWindow().getDecorView());
        }
        assertNotNull("the beauty list shows the server's item", item);
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));

        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BeautyDetailAcitivty.class.getName(), detail.getComponent().getClassName());
        assertEquals("beauty1", ((BeautyItemBean) detail.getSerializableExtra("beaauty.detail.bean")).getBeautyItemId());
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    private static View find(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView
                && "Mist lifts off the lake at sunrise.".equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

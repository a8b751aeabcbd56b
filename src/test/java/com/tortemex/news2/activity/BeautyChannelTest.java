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
import java.time.Duration;

import newsserver.NewsServerRule;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiUrls;
import unnamed.Screens;

/**
 * The beauty channel: the server's newer channel setup brings a "shortNews" channel, whose tab shows
 * the server's beauty list; a tapped item opens in BeautyDetailAcitivty.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyChannelTest {

    private static final String ITEM = "Mist lifts off the lake at sunrise.";

    /** A copy of the data whose configuration announces a newer channel setup with the beauty channel. */
    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onCopyOfData().inHostProperty();

    @BeforeClass
    public static void announceBeautyChannel() throws Exception {
        File data = server.data();
        write(new File(data, "config.json"), "{\"profileVersion\": 2}");
        write(new File(data, "channel/online.json"), "{\"version\": 2, \"defaultChannel\": ["
                + "{\"name\": \"头条\", \"id\": \"SYLB10\", \"api\": \"http://api.news.example/ClientNews?id=SYLB10\", \"type\": \"list\"},"
                + "{\"name\": \"美图\", \"id\": \"MM10\", \"api\": \"http://api.news.example/beautylist?id=MM10\", \"type\": \"shortNews\"}],"
                + " \"more\": []}");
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
            Screens.step(20);
            for (int c = 0; c < ApiUrls.orderChannels.size(); c++) {
                if ("shortNews".equals(ApiUrls.orderChannels.get(c).getType())) {
                    tab = c;
                }
            }
        }
        assertTrue("the beauty channel joins the tabs", tab >= 0);
        NewsMasterFragmentActivity.viewPager.setCurrentItem(tab);

        Screens.stepUntil(100, 20, () -> Screens.findShownText(main.getWindow().getDecorView(), ITEM) != null);
        View item = Screens.findShownText(main.getWindow().getDecorView(), ITEM);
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
}

package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.Extension;

import java.io.File;
import java.time.Duration;

import newsserver.NewsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;
import unnamed.ExtensionIntentLauncher;

/**
 * A recommendation link opens SplendidRecommendActivity with the server's groups; its feature
 * channel opens SplendidListActivity, which lists that channel's documents.
 */
@RunWith(RobolectricTestRunner.class)
public class SplendidTest {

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
    public void recommendationsOpenTheFeatureChannelList() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Extension link = new Extension();
        link.setType("featureIndex");
        link.setUrl("http://api.news.example/splendid/recommend");
        Intent intent = ExtensionIntentLauncher.buildExtensionIntent(RuntimeEnvironment.getApplication(), link, 0, 0, null);
        SplendidRecommendActivity recommend = Robolectric.buildActivity(SplendidRecommendActivity.class, intent).setup().get();
        ExpandableListView groups = SplendidRecommendActivity.getListView(recommend);
        for (int i = 0; i < 100 && groups.getExpandableListAdapter().getGroupCount() == 0; i++) {
            idle();
        }
        assertEquals(1, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(groups.isGroupExpanded(0));

        groups.performItemClick(null, 1, 0);
        Intent opened = shadowOf(recommend).getNextStartedActivity();
        SplendidListActivity page = Robolectric.buildActivity(SplendidListActivity.class, opened).setup().get();
        ListView list = findList(page.findViewById(R.id.splendid_list_container));
        for (int i = 0; i < 100 && list.getCount() == 0; i++) {
            idle();
        }
        assertEquals(1, list.getCount());
        assertEquals("Leaders meet for climate talks by the river", ((ChannelItemBean) list.getItemAtPosition(0)).getTitle());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

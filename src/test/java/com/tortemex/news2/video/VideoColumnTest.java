package com.tortemex.news2.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tortemex.news2.R;

import com.tortemex.news2.activity.VideoDetailNewActivity;
import com.tortemex.news2.activity.VideoSubscriptionsListActivity;
import com.tortemex.news2.bean.VideoColumnItem;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.VideoList;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiUrls;

/**
 * VideoDetailNewActivity opened on a column (as the video subscriptions list opens it) lists the
 * column's first page from the server, plays its first video's title, and brings in the next page
 * when the list is scrolled to its end; the video subscriptions list shows the server's columns
 * and opens the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoColumnTest {

    private NewsServer server;

    @Before
    public void start() throws Exception {
        server = new NewsServer(new File("stubs/newsserver/data"), 0).start();
        ApiUrls.setHost("127.0.0.1:" + server.port());
    }

    @After
    public void stop() {
        server.stop();
        ApiUrls.setHost(null);
    }

    @Test
    public void listsAColumnAndOpensItsNextPage() {
        HashMap<String, String> column = new HashMap<String, String>();
        column.put("extra.com.ifeng.news2.video.column", "Outdoors");
        column.put("extra.com.ifeng.news2.video.id.type", "column");
        column.put("extra.com.ifeng.news2.video.id.from", "columnlist");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelList.openChannelVideo(from, column, null, "action.com.ifeng.news2.from_app");
        Intent intent = shadowOf(from).getNextStartedActivity();
        VideoDetailNewActivity activity = Robolectric.buildActivity(VideoDetailNewActivity.class, intent).setup().get();
        VideoList list = VideoDetailNewActivity.getColumnList(activity);

        List<String> titles = waitForTitles(list, 10);
        assertEquals(10, titles.size());
        assertEquals("Outdoors 1", titles.get(0));
        assertEquals("Outdoors 10", titles.get(9));
        assertEquals("Outdoors 1", VideoDetailNewActivity.getTitleView(activity).getText().toString());

        list.setSelection(list.getAdapter().getCount() - 1);
        titles = waitForTitles(list, 12);
        assertEquals(12, titles.size());
        assertEquals("Outdoors 12", titles.get(11));
    }

    @Test
    public void subscriptionListShowsTheServersColumnsAndOpensOne() {
        VideoSubscriptionsListActivity activity = Robolectric.buildActivity(VideoSubscriptionsListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Outdoors", ((TextView) row.findViewById(R.id.title_textview)).getText().toString());
        assertEquals("Outdoor videos", ((TextView) row.findViewById(R.id.desc_textview)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailNewActivity.class.getName(), intent.getComponent().getClassName());
        VideoList columnList = VideoDetailNewActivity.getColumnList(
                Robolectric.buildActivity(VideoDetailNewActivity.class, intent).setup().get());
        assertEquals("Outdoors 1", waitForTitles(columnList, 10).get(0));
    }

    private static List<String> waitForTitles(VideoList list, int count) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < 100 && titles.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                break;
            }
            titles.clear();
            ListAdapter adapter = list.getAdapter();
            for (int j = 0; adapter != null && j < adapter.getCount(); j++) {
                if (adapter.getItem(j) instanceof VideoColumnItem) {
                    titles.add(((VideoColumnItem) adapter.getItem(j)).getTitle());
                }
            }
        }
        return titles;
    }
}

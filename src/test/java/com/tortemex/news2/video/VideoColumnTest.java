package com.tortemex.news2.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.tortemex.news2.widget.VideoLayer;
import com.tortemex.news2.widget.VideoList;
import com.tortemex.news2.widget.videoview.IfengVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Screens;

/**
 * VideoDetailNewActivity opened on a column (as the video subscriptions list opens it) lists the
 * column's first page from the server, plays its first video's title, and brings in the next page
 * when the list is scrolled to its end; opened on a video, its player asks the set host for the file;
 * the video subscriptions list shows the server's columns and opens the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoColumnTest {

    @Rule
    public final NewsServerRule server = NewsServerRule.onCopyOfData().pointingTheApp();

    /** Opens the video screen on the item as a list row does, with the intent ChannelList builds. */
    private static VideoDetailNewActivity open(HashMap<String, String> item) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelList.openChannelVideo(from, item, null, "action.com.ifeng.news2.from_app");
        return Robolectric.buildActivity(VideoDetailNewActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void listsAColumnAndOpensItsNextPage() {
        HashMap<String, String> column = new HashMap<String, String>();
        column.put("extra.com.ifeng.news2.video.column", "Outdoors");
        column.put("extra.com.ifeng.news2.video.id.type", "column");
        column.put("extra.com.ifeng.news2.video.id.from", "columnlist");
        VideoDetailNewActivity activity = open(column);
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
    public void theColumnTabOfAColumnVideoShowsTheColumnList() {
        HashMap<String, String> video = new HashMap<String, String>();
        video.put("extra.com.ifeng.news2.video.id", "video01");
        video.put("extra.com.ifeng.news2.video.column", "Outdoors");
        video.put("extra.com.ifeng.news2.video.id.type", "column");
        video.put("extra.com.ifeng.news2.video.id.from", "channellist");
        VideoDetailNewActivity activity = open(video);
        ((View) Screens.findText(activity.findViewById(R.id.video_tabs), "栏目视频").getParent()).performClick();
        assertEquals(View.VISIBLE, VideoDetailNewActivity.getColumnList(activity).getVisibility());
        assertEquals(View.INVISIBLE, VideoDetailNewActivity.getRelativeList(activity).getVisibility());
    }

    @Test
    public void theVideoOfAVideoRowIsAskedOfTheSetHost() {
        HashMap<String, String> video = new HashMap<String, String>();
        video.put("extra.com.ifeng.news2.video.id", "video01");
        video.put("extra.com.ifeng.news2.video.id.from", "channellist");
        VideoDetailNewActivity activity = open(video);
        Screens.waitUntil(100, 30, () -> "Crossing the river at dawn".equals(
                VideoDetailNewActivity.getTitleView(activity).getText().toString()));
        Screens.first(activity.getWindow().getDecorView(), VideoLayer.class).performClick();
        // not on Wi-Fi: the reader agrees to play over the mobile network
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IfengVideoView player = Screens.first(activity.getWindow().getDecorView(), IfengVideoView.class);
        assertEquals("http://127.0.0.1:" + server.port() + "/video/file/video01.mp4",
                String.valueOf(IfengVideoView.getVideoUri(player)));
    }

    @Test
    public void aSubscribedVideoThatFailedToLoadLoadsOnRetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailNewActivity.class)
                .setAction("ifeng.news.action.subscription")
                .putExtra("extra.com.ifeng.news2.video.id", server.baseUrl() + "/video/sub/v/video01.js")
                .putExtra("extra.com.ifeng.news2.video.id.from", "channellist");
        VideoDetailNewActivity activity = Robolectric.buildActivity(VideoDetailNewActivity.class, intent).setup().get();
        View retry = activity.findViewById(R.id.retry_text);
        Screens.waitUntil(100, 30, () -> retry.isShown());
        assertTrue("the retry view after a failed load", retry.isShown());

        // the server has the video now; a tap on the retry view loads it
        File video = new File(server.data(), "video/sub/v/video01.js");
        video.getParentFile().mkdirs();
        Files.copy(new File(server.data(), "video/detail/id=video01.json").toPath(), video.toPath());
        retry.performClick();
        Screens.waitUntil(100, 30, () -> "Crossing the river at dawn".equals(
                VideoDetailNewActivity.getTitleView(activity).getText().toString()));
        assertEquals("Crossing the river at dawn", VideoDetailNewActivity.getTitleView(activity).getText().toString());
    }

    @Test
    public void subscriptionListShowsTheServersColumnsAndOpensOne() {
        VideoSubscriptionsListActivity activity = Robolectric.buildActivity(VideoSubscriptionsListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        Screens.waitUntil(100, 0, () -> list.getAdapter().getCount() != 0);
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
        Screens.stepUntil(100, 30, () -> titles(list).size() >= count);
        return titles(list);
    }

    private static List<String> titles(VideoList list) {
        List<String> titles = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int j = 0; adapter != null && j < adapter.getCount(); j++) {
            if (adapter.getItem(j) instanceof VideoColumnItem) {
                titles.add(((VideoColumnItem) adapter.getItem(j)).getTitle());
            }
        }
        return titles;
    }
}

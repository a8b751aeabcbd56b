package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.Extension;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiUrls;
import unnamed.ExtensionIntentLauncher;
import unnamed.JsonBeanNetworkDispatcher;
import unnamed.Screens;
import unnamed.UserAccountPrefs;

/**
 * A topic from the news server (data/topic/id=t1.json) opened as the app opens a "topic2" link: its
 * modules are shown in the server's order (the vote module with the vote's own title, loaded from
 * the server); a list row opens its document and the comments button opens the topic's comments; a
 * vote taken in the topic's vote module is counted by the server and shown; the comment panel checks
 * an empty text and posts a text to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailModuleActivityTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData();

    /** As in a new process: the app keeps the times of its cached answers in a static. */
    @Before
    public void freshProcess() {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        JsonBeanNetworkDispatcher.clearFailureRecords();
    }

    @Test
    public void topicShowsItsModulesInOrderAndOpensRowsAndComments() throws Exception {
        Extension link = new Extension();
        link.setType("topic2");
        link.setUrl("http://api.news.example/topic?id=t1");
        Intent intent = ExtensionIntentLauncher.buildExtensionIntent(RuntimeEnvironment.getApplication(), link, 0, 0, null);
        Activity activity = Robolectric.buildActivity(TopicDetailModuleActivity.class, intent).setup().get();

        String vote = "你最常在什么时候看新闻？";
        Screens.stepUntil(100, 30, () -> shown(activity).contains(vote));
        String shown = shown(activity);
        String[] order = {"城市公园改造", "老码头变成了河边公园", "公园周六开放", "两条步道沿河而建", "市民的意见", vote};
        int at = -1;
        for (String text : order) {
            int next = shown.indexOf(text, at + 1);
            assertTrue(text + " after position " + at + " in " + shown, next > at);
            at = next;
        }

        ListView list = Screens.first(activity.findViewById(R.id.content_layout), ListView.class);
        View row = Screens.findText(list, "公园周六开放");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("extra.com.ifeng.news2.id").contains("98295722"));

        activity.findViewById(R.id.top_bottombar_comments_container).performClick();
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString().contains("http://news.example/topic/t1"));
    }

    @Test
    public void aTapOnTheBlankFooterOpensNothing() throws Exception {
        Extension link = new Extension();
        link.setType("topic2");
        link.setUrl("http://api.news.example/topic?id=t1");
        Intent intent = ExtensionIntentLauncher.buildExtensionIntent(RuntimeEnvironment.getApplication(), link, 0, 0, null);
        TopicDetailModuleActivity activity = Robolectric.buildActivity(TopicDetailModuleActivity.class, intent).setup().get();
        Screens.stepUntil(100, 30, () -> shown(activity).contains("城市公园改造"));
        ListView list = Screens.first(activity.findViewById(R.id.content_layout), ListView.class);
        list.performItemClick(activity.footerView, list.getPositionForView(activity.footerView), 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aVoteInTheTopicIsCountedByTheServer() throws Exception {
        Extension link = new Extension();
        link.setType("topic2");
        link.setUrl("http://api.news.example/topic?id=t1");
        Intent intent = ExtensionIntentLauncher.buildExtensionIntent(RuntimeEnvironment.getApplication(), link, 0, 0, null);
        Activity activity = Robolectric.buildActivity(TopicDetailModuleActivity.class, intent).setup().get();
        View content = activity.findViewById(R.id.content_layout);
        Screens.stepUntil(100, 30, () -> Screens.findText(content, "午休时间") != null);
        View option = Screens.findText(content, "午休时间");
        // in the topic's vote module a tap on an option is the vote
        ((View) option.getParent()).performClick();
        Screens.waitUntil(100, 30, () -> Screens.findText(content, "共8人参与") != null);

        List<Map<String, String>> votes = server.records("/voteurl");
        assertEquals(1, votes.size());
        assertEquals("vote1", votes.get(0).get("a1"));
        assertEquals("item2", votes.get(0).get("a2"));
        JsonObject data;
        try (InputStream in = new URL(server.baseUrl() + "/votedataurl?a1=vote1").openStream()) {
            data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data");
        }
        assertEquals("8", data.get("votecount").getAsString());
        assertEquals("2", data.getAsJsonArray("iteminfo").get(1).getAsJsonObject().get("votecount").getAsString());
        assertTrue("the page shows the counted vote", Screens.findText(content, "2票 25.0%") != null);
        assertTrue(Screens.findText(content, "共8人参与") != null);
    }

    @Test
    public void theCommentPanelChecksAnEmptyTextAndPostsAText() throws Exception {
        UserAccountPrefs.getSharedInstance();
        UserAccountPrefs.putString("token", "t");
        UserAccountPrefs.putString("uid", "1002");
        Extension link = new Extension();
        link.setType("topic2");
        link.setUrl("http://api.news.example/topic?id=t1");
        Intent intent = ExtensionIntentLauncher.buildExtensionIntent(RuntimeEnvironment.getApplication(), link, 0, 0, null);
        Activity activity = Robolectric.buildActivity(TopicDetailModuleActivity.class, intent).setup().get();
        Screens.stepUntil(100, 30, () -> shown(activity).contains("城市公园改造"));
        activity.findViewById(R.id.top_bottombar_publish_container).performClick();
        activity.findViewById(R.id.commit).performClick();
        assertEquals("评论为空", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_title)).getText());

        ((EditText) activity.findViewById(R.id.top_comment_edittext)).setText("公园很好");
        activity.findViewById(R.id.commit).performClick();
        Screens.waitUntil(100, 30, () -> !server.records("/commentpost.php").isEmpty());
        assertEquals("公园很好", server.records("/commentpost.php").get(0).get("content"));
    }

    /** The visible texts of the topic's content, one a line. */
    private static String shown(Activity activity) {
        StringBuilder sb = new StringBuilder();
        for (String text : Screens.shownTexts(activity.findViewById(R.id.content_layout))) {
            sb.append(text).append('\n');
        }
        return sb.toString();
    }
}

package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.ParentComment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;
import unnamed.UserAccountPrefs;

/**
 * Comments through CommentsActivity against the in-process news server: a posted comment reaches
 * the server and shows in the reloaded list; an empty one is not sent; the input keeps 300 chars;
 * a reply carries the replied comment and its floors as parents.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    private static final String DOC = "http://wap.news.example/news.jsp?aid=98295722";

    private NewsServer server;

    @Before
    public void start() throws Exception {
        server = new NewsServer(new File("stubs/newsserver/data"), 0).start();
        ApiUrls.setHost("127.0.0.1:" + server.port());
        UserAccountPrefs.getSharedInstance();
        UserAccountPrefs.putString("token", "t");
        UserAccountPrefs.putString("uid", "u1");
        UserAccountPrefs.putString("nickname", "Ann");
    }

    @After
    public void stop() {
        server.stop();
    }

    private CommentsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class);
        intent.putExtra("URL", DOC);
        intent.putExtra("title", "City opens a new riverside park");
        intent.putExtra("docId", "98295722");
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        waitFor(activity, "A good place for a walk.");
        return activity;
    }

    private void waitFor(CommentsActivity activity, String text) {
        for (int i = 0; i < 100 && !texts(activity).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static ArrayList<String> texts(CommentsActivity activity) {
        ArrayList<String> texts = new ArrayList<String>();
        ListView list = CommentsActivity.getListView(activity);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Comment) {
                texts.add(((Comment) item).getComment_contents());
            }
        }
        return texts;
    }

    @Test
    public void postedCommentShowsInTheReloadedList() {
        CommentsActivity activity = open();
        CommentsActivity.getInputEdit(activity).setText("Nice paths");
        activity.findViewById(R.id.comments_send).performClick();
        for (int i = 0; i < 100 && server.records("/commentpost.php").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("Nice paths", server.records("/commentpost.php").get(0).get("content"));
        assertEquals(DOC, server.records("/commentpost.php").get(0).get("docUrl"));

        CommentsActivity reopened = open();
        waitFor(reopened, "Nice paths");
        assertTrue(texts(reopened).toString(), texts(reopened).contains("Nice paths"));
    }

    @Test
    public void emptyCommentIsNotSentAndInputKeeps300Chars() {
        CommentsActivity activity = open();
        CommentsActivity.getInputEdit(activity).setText("   ");
        activity.findViewById(R.id.comments_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(server.records("/commentpost.php").isEmpty());

        EditText input = CommentsActivity.getInputEdit(activity);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 320; i++) {
            text.append('a');
        }
        input.setText(text);
        assertEquals(300, input.getText().length());
    }

    @Test
    public void replyCarriesTheFloorsAbove() {
        Comment first = new Comment();
        first.setComment_id("1");
        first.setComment_contents("first");
        Comment second = new Comment();
        second.setComment_id("2");
        second.setComment_contents("second");
        second.setParent(CommentsActivity.parentChain(first));
        ArrayList<ParentComment> chain = CommentsActivity.parentChain(second);
        assertEquals(2, chain.size());
        assertEquals("first", chain.get(0).getComment_contents());
        assertEquals("second", chain.get(1).getComment_contents());
    }
}

package com.tortemex.news2.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortemex.news2.bean.SurveyItem;
import com.tortemex.news2.bean.SurveyResult;
import com.tortemex.news2.vote.entity.Data;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import newsserver.NewsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;
import unnamed.SurveyStore;
import unnamed.VoteViewFactory;

/**
 * Votes and surveys: a vote picked and submitted in VoteActivity reaches the server, its result is
 * shown and the vote is remembered; the counting and participation rules behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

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
    public void submittedVoteReachesServerAndShowsResult() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Intent intent = new Intent().putExtra("id", "vote1");
        intent.setClassName(RuntimeEnvironment.getApplication(), "com.tortemex.news2.vote.VoteActivity");
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();

        View item = awaitView(activity, "午休时间");
        assertNotNull("the vote's items are shown", item);
        ((View) item.getParent()).performClick();
        View submit = findView(activity.getWindow().getDecorView(), "提交");
        submit.performClick();

        for (int i = 0; i < 150 && findView(activity.getWindow().getDecorView(), "共8人参与") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        List<Map<String, String>> votes = server.records("/voteurl");
        assertEquals(1, votes.size());
        assertEquals("vote1", votes.get(0).get("a1"));
        assertEquals("item2", votes.get(0).get("a2"));
        assertNotNull("the result counts the vote", findView(activity.getWindow().getDecorView(), "共8人参与"));
        assertNotNull(findView(activity.getWindow().getDecorView(), "2票 25.0%"));
        assertTrue(SurveyStore.isRecorded(activity, "vote1", 2));
        assertNull("no submit button once voted", findView(activity.getWindow().getDecorView(), "提交"));
    }

    @Test
    public void participationIsRecordedOncePerKind() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(SurveyStore.hasParticipated(context, "s9", 1));
        SurveyStore.setVoteState(context, "s9", 1);
        SurveyStore.markRecorded(context, "s9", 1);
        assertTrue(SurveyStore.isRecorded(context, "s9", 1));
        // a survey and a vote of the same id are apart
        assertFalse(SurveyStore.isRecorded(context, "s9", 2));
    }

    @Test
    public void aVoteRaisesItsItemAndTheTotalAndRecomputesShares() {
        Data data = new Gson().fromJson("{\"votecount\":\"7\",\"isactive\":1,\"iteminfo\":["
                + "{\"id\":\"a\",\"votecount\":\"3\"},{\"id\":\"b\",\"votecount\":\"4\"}]}", Data.class);
        VoteViewFactory.countVote(data, data.getIteminfo().get(0));
        assertEquals("8", data.getVotecount());
        assertEquals("4", data.getIteminfo().get(0).getVotecount());
        assertEquals(50.0f, data.getIteminfo().get(0).getNump(), 0.001f);
        assertEquals(50.0f, data.getIteminfo().get(1).getNump(), 0.001f);
        assertFalse(data.isOverDue());
    }

    @Test
    public void submittedSurveyAnswersCountIntoTheResults() {
        SurveyResult question = new Gson().fromJson("{\"questionid\":\"q\",\"choosetype\":\"1\",\"resultArray\":["
                + "{\"itemid\":\"x\",\"num\":1},{\"itemid\":\"y\",\"num\":2}]}", SurveyResult.class);
        question.addChoice("x");
        question.addChoice("x");
        question.resetResultArray();
        SurveyItem[] items = question.getResultArray();
        assertEquals(2, items[0].getNum());
        assertEquals("50.0", items[0].getNump());
        assertEquals("50.0", items[1].getNump());
    }

    private static void assertNull(String message, Object value) {
        org.junit.Assert.assertNull(message, value);
    }

    private static View awaitView(Activity activity, String text) throws InterruptedException {
        View found = null;
        for (int i = 0; i < 150 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            found = findView(activity.getWindow().getDecorView(), text);
        }
        return found;
    }

    /** The shown view with this text. */
    static View findView(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** By name, so that this test compiles while the screen is still out of the build. */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}

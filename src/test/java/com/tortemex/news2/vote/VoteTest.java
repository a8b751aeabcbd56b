package com.tortemex.news2.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.tortemex.news2.bean.SurveyItem;
import com.tortemex.news2.bean.SurveyResult;
import com.tortemex.news2.vote.entity.Data;

import java.util.List;
import java.util.Map;

import newsserver.NewsServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;
import unnamed.Screens;
import unnamed.SurveyStore;
import unnamed.VoteViewFactory;

/**
 * Votes and surveys: a vote picked and submitted in VoteActivity reaches the server, its result is
 * shown and the vote is remembered; answers submitted in SurveyActivity reach the server and leave
 * the results; the counting and participation rules behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData().inHostProperty();

    @Test
    public void submittedVoteReachesServerAndShowsResult() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Intent intent = new Intent().putExtra("id", "vote1");
        intent.setClassName(RuntimeEnvironment.getApplication(), "com.tortemex.news2.vote.VoteActivity");
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();

        View item = awaitView(activity, "午休时间");
        assertNotNull("the vote's items are shown", item);
        ((View) item.getParent()).performClick();
        View submit = Screens.findShownText(activity.getWindow().getDecorView(), "提交");
        submit.performClick();

        Screens.waitUntil(150, 20, () -> Screens.findShownText(activity.getWindow().getDecorView(), "共8人参与") != null);
        List<Map<String, String>> votes = server.records("/voteurl");
        assertEquals(1, votes.size());
        assertEquals("vote1", votes.get(0).get("a1"));
        assertEquals("item2", votes.get(0).get("a2"));
        assertNotNull("the result counts the vote", Screens.findShownText(activity.getWindow().getDecorView(), "共8人参与"));
        assertNotNull(Screens.findShownText(activity.getWindow().getDecorView(), "2票 25.0%"));
        assertTrue(SurveyStore.isRecorded(activity, "vote1", 2));
        assertNull("no submit button once voted", Screens.findShownText(activity.getWindow().getDecorView(), "提交"));
    }

    @Test
    public void submittedSurveyReachesServerAndLeavesTheResults() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Intent intent = new Intent().putExtra("id", "survey1");
        intent.setClassName(RuntimeEnvironment.getApplication(), "com.tortemex.news2.activity.SurveyActivity");
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        ((View) awaitView(activity, "半小时以内").getParent()).performClick();
        ((View) awaitView(activity, "时政").getParent()).performClick();
        View submit = Screens.findShownText(activity.getWindow().getDecorView(), "提交");
        submit.performClick();

        Screens.waitUntil(150, 20, () -> submit.getVisibility() != View.VISIBLE);
        assertEquals("survey1", server.records("/surveysubmiturl").get(0).get("a1"));
        assertEquals(View.GONE, submit.getVisibility());
        assertTrue(SurveyStore.hasParticipated(activity, "survey1", 1));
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

    private static View awaitView(Activity activity, String text) {
        Screens.stepUntil(150, 20, () -> Screens.findShownText(activity.getWindow().getDecorView(), text) != null);
        return Screens.findShownText(activity.getWindow().getDecorView(), text);
    }

    /** By name, so that this test compiles while the screen is still out of the build. */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}

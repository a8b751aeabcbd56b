package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Comment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Screens;
import unnamed.UserAccountPrefs;

/**
 * Comments through CommentsActivity against the in-process news server: a posted comment reaches
 * the server and shows in the reloaded list; an empty one is not sent; the input keeps 300 chars;
 * a reply from a comment's popup quotes it; the popup supports and copies a comment; signed out,
 * sending asks for sign-in instead; scrolling to the end of a long list loads the next pages, hot
 * comments once, until an empty page ends it; a comment right after a reply is sent too.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    private static final String DOC = "http://wap.news.example/news.jsp?aid=98295722";

    @Rule
    public final NewsServerRule server = NewsServerRule.onData().pointingTheApp();

    @Before
    public void start() throws Exception {
        UserAccountPrefs.getSharedInstance();
        UserAccountPrefs.putString("token", "t");
        UserAccountPrefs.putString("uid", "1002");
        UserAccountPrefs.putString("nickname", "Ann");
    }

    private CommentsActivity open() {
        return open(DOC, "A good place for a walk.");
    }

    private CommentsActivity open(String doc, String firstText) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class);
        intent.putExtra("URL", doc);
        intent.putExtra("title", "City opens a new riverside park");
        intent.putExtra("docId", doc.substring(doc.indexOf('=') + 1));
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        waitFor(activity, firstText);
        return activity;
    }

    private void waitFor(CommentsActivity activity, String text) {
        Screens.waitUntil(100, 30, () -> texts(activity).contains(text));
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
        waitForRecord("/commentpost.php");
        assertEquals("Nice paths", server.records("/commentpost.php").get(0).get("content"));
        assertEquals(DOC, server.records("/commentpost.php").get(0).get("docUrl"));

        CommentsActivity reopened = open();
        waitFor(reopened, "Nice paths");
        assertTrue(texts(reopened).toString(), texts(reopened).contains("Nice paths"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesUntilAnEmptyOne() throws Exception {
        CommentsActivity activity = open("http://wap.news.example/news.jsp?aid=98295750", "Newest 20");
        ListView list = CommentsActivity.getListView(activity);
        View endTip = activity.findViewById(R.id.comments_end_tip);
        for (int i = 0; i < 40 && endTip.getVisibility() != View.VISIBLE; i++) {
            long t = SystemClock.uptimeMillis();
            int h = list.getHeight();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, h * 9 / 10, 0));
            for (int y = h * 9 / 10; y > h / 10; y -= h / 10) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, h / 10, 0));
            Screens.step(30);
        }
        ArrayList<String> texts = texts(activity);
        assertEquals(27, texts.size());
        assertEquals(Arrays.asList("Hot one", "Hot two", "Newest 1"), texts.subList(0, 3));
        assertEquals("Newest 25", texts.get(26));
        assertEquals(View.VISIBLE, endTip.getVisibility());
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

    /** Opens the popup of the listed comment with the given text, as a tap on its row does. */
    private PopupWindow popupOf(CommentsActivity activity, String text) {
        ListView list = CommentsActivity.getListView(activity);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            Object item = list.getItemAtPosition(position);
            if (item instanceof Comment && text.equals(((Comment) item).getComment_contents())) {
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return shadowOf(activity.getApplication()).getLatestPopupWindow();
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private void waitForRecord(String path) {
        Screens.waitUntil(100, 30, () -> !server.records(path).isEmpty());
    }

    @Test
    public void replyFromThePopupQuotesTheComment() {
        CommentsActivity activity = open();
        popupOf(activity, "A good place for a walk.").getContentView().findViewById(R.id.reply_comment)
                .performClick();
        CommentsActivity.getInputEdit(activity).setText("Agreed");
        activity.findViewById(R.id.comments_send).performClick();
        waitForRecord("/commentpost.php");
        assertEquals("1001", server.records("/commentpost.php").get(0).get("quoteId"));

        waitFor(activity, "Agreed");
        Comment reply = (Comment) CommentsActivity.getListView(activity).getAdapter().getItem(firstComment(activity));
        assertEquals("Agreed", reply.getComment_contents());
        assertEquals("A good place for a walk.", reply.getParent().get(0).getComment_contents());
    }

    @Test
    public void aCommentRightAfterAReplyIsSentToo() {
        CommentsActivity activity = open();
        popupOf(activity, "A good place for a walk.").getContentView().findViewById(R.id.reply_comment)
                .performClick();
        CommentsActivity.getInputEdit(activity).setText("Agreed");
        activity.findViewById(R.id.comments_send).performClick();
        waitFor(activity, "Agreed");
        CommentsActivity.getInputEdit(activity).setText("Nice paths");
        activity.findViewById(R.id.comments_send).performClick();
        Screens.waitUntil(100, 30, () -> server.records("/commentpost.php").size() > 1);
        assertEquals("Nice paths", server.records("/commentpost.php").get(1).get("content"));
    }

    private static int firstComment(CommentsActivity activity) {
        ListView list = CommentsActivity.getListView(activity);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof Comment) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void popupSupportsAndCopiesTheComment() throws Exception {
        CommentsActivity activity = open();
        popupOf(activity, "A good place for a walk.").getContentView().findViewById(R.id.forward_comment)
                .performClick();
        waitForRecord("/commentsupport.php");
        assertEquals("1001", server.records("/commentsupport.php").get(0).get("cmtId"));
        Comment comment = (Comment) CommentsActivity.getListView(activity).getAdapter().getItem(firstComment(activity));
        Screens.waitUntil(100, 30, () -> comment.isUped());
        assertEquals("3", comment.getUptimes());

        popupOf(activity, "A good place for a walk.").getContentView().findViewById(R.id.copy_comment).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A good place for a walk.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void signedOutSendAsksForSignInAndPostsNothing() {
        UserAccountPrefs.putString("token", "");
        CommentsActivity activity = open();
        CommentsActivity.getInputEdit(activity).setText("Nice paths");
        activity.findViewById(R.id.comments_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(AccountLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.records("/commentpost.php").isEmpty());
    }
}

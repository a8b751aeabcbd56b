package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.R;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiUrls;
import unnamed.JsonBeanNetworkDispatcher;
import unnamed.Screens;
import unnamed.UserAccountPrefs;

/**
 * Comments around the detail pages: a channel list row shows its article's comment count (none for
 * "0") and the detail and slide pages the count the comments server gives and, when its page asks, the
 * comments under the article, where a reply from a comment's menu shows over the quoted comment and its
 * share sends the comment; on the copy detail screen, a comment's menu reports it to the comments server.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailCommentsTest {

    private static final String TITLE = "City opens a new riverside park";

    @Rule
    public final NewsServerRule server = NewsServerRule.onCopyOfData().pointingTheApp();

    @Before
    public void start() throws Exception {
        ApiUrls.USE_DETAIL_COPY = false;
        JsonBeanNetworkDispatcher.clearFailureRecords();
    }

    /** Starts the app and returns the main screen once its list shows the article. */
    private NewsMasterFragmentActivity startMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        NewsMasterFragmentActivity main = Robolectric.buildActivity(NewsMasterFragmentActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        Screens.waitUntil(100, 30, () -> rowOf(main.getWindow().getDecorView(), TITLE) != null);
        assertNotNull("the list shows the article", rowOf(main.getWindow().getDecorView(), TITLE));
        return main;
    }

    /** Taps the article's row and returns the intent the tap starts. */
    private static Intent tapArticle(NewsMasterFragmentActivity main) {
        View row = rowOf(main.getWindow().getDecorView(), TITLE);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void listRowAndDetailPageShowTheCommentCountAndTheComments() throws Exception {
        NewsMasterFragmentActivity main = startMain();
        View row = rowOf(main.getWindow().getDecorView(), TITLE);
        assertTrue(texts(row).toString(), texts(row).contains("1"));
        assertFalse(texts(rowOf(main.getWindow().getDecorView(), "Rain expected across the region this weekend"))
                .contains("0"));

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, tapArticle(main)).setup().get();
        TextView count = (TextView) detail.findViewById(R.id.detail_comment_count);
        Screens.waitUntil(100, 30, () -> "1".equals(count.getText().toString()));
        assertEquals("1", count.getText().toString());

        // the page's script shows the loaded comments under the article
        ((DetailActivity.JsInterface) shadowOf(DetailActivity.getWebView(detail)).getJavascriptInterface("ifeng"))
                .showCommentsView("1");
        Screens.step(30);
        assertNotNull(rowOf(DetailActivity.getListView(detail), "A good place for a walk."));
    }

    @Test
    public void replyFromACommentsMenuShowsOverTheQuotedComment() throws Exception {
        UserAccountPrefs.putString("token", "t");
        UserAccountPrefs.putString("uid", "1002");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, tapArticle(startMain())).setup().get();
        openCommentMenu(detail).findViewById(R.id.reply_comment).performClick();
        ListView list = DetailActivity.getListView(detail);
        DetailActivity.getCommentInput(detail).setText("Agreed");
        detail.findViewById(R.id.detail_comment_send).performClick();
        Screens.waitUntil(100, 30, () -> rowOf(list, "Agreed") != null);
        assertEquals("1001", server.records("/commentpost.php").get(0).get("quoteId"));
        String floors = texts(rowOf(list, "Agreed")).toString();
        assertTrue(floors, floors.contains("A good place for a walk."));
    }

    @Test
    public void shareFromACommentsMenuSendsTheCommentBySms() throws Exception {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, tapArticle(startMain())).setup().get();
        openCommentMenu(detail).findViewById(R.id.share_comment).performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.option_dialog_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String sms = shadowOf(detail).getNextStartedActivity().getStringExtra("sms_body");
        assertTrue(sms, sms.startsWith("A good place for a walk."));
    }

    /** Has the detail page's script show the comments, taps the article's comment; returns its menu. */
    private static View openCommentMenu(DetailActivity detail) {
        Screens.waitUntil(100, 30, () -> !DetailActivity.getNetizenComments(detail).isEmpty());
        ((DetailActivity.JsInterface) shadowOf(DetailActivity.getWebView(detail)).getJavascriptInterface("ifeng"))
                .showCommentsView("1");
        Screens.step(30);
        return tapComment(detail, DetailActivity.getListView(detail)).getContentView();
    }

    /** Taps the article's comment in the page's list; returns the menu it opens. */
    private static PopupWindow tapComment(DetailActivity detail, ListView list) {
        View row = rowOf(list, "A good place for a walk.");
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return shadowOf(detail.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void slidePageShowsTheCountOfTheCommentsServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideActivity.class)
                .putExtra("extra.com.ifeng.news2.id", "slide1");
        SlideActivity slides = Robolectric.buildActivity(SlideActivity.class, intent).setup().get();
        TextView count = (TextView) slides.findViewById(R.id.slide_comment_count);
        Screens.waitUntil(100, 30, () -> "3".equals(count.getText().toString()));
        assertEquals("3", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
    }

    @Test
    public void commentMenuOfTheCopyDetailScreenReportsTheComment() throws Exception {
        ApiUrls.USE_DETAIL_COPY = true;
        Intent intent = tapArticle(startMain());
        DetailCopyActivity detail = Robolectric.buildActivity(DetailCopyActivity.class, intent).setup().get();
        Screens.waitUntil(100, 30, () -> !DetailCopyActivity.getNetizenComments(detail).isEmpty());
        // the page's script shows the comments under the article
        ((DetailCopyActivity.JsInterface) shadowOf(DetailCopyActivity.getWebView(detail)).getJavascriptInterface("ifeng"))
                .showCommentsView("1");
        Screens.step(30);
        ListView list = DetailCopyActivity.getCommentListView(detail);
        assertNotNull("the comment shows under the article", rowOf(list, "A good place for a walk."));
        PopupWindow menu = tapComment(detail, list);
        menu.getContentView().findViewById(R.id.share_comment).performClick();
        assertFalse(menu.isShowing());
        Screens.waitUntil(100, 30, () -> "举报成功".equals(DetailPageTest.toast()));
        assertEquals("举报成功", DetailPageTest.toast());
        Map<String, String> report = server.records("/commentreport.php").get(0);
        assertEquals("1001", report.get("cmtId"));
        assertEquals("http://wap.news.example/news.jsp?aid=98295722", report.get("docUrl"));

        // a report the server does not take shows the page's failure text
        Files.write(new File(server.data(), "commentreport.php").toPath(), "0".getBytes("UTF-8"));
        int shown = ShadowToast.shownToastCount();
        tapComment(detail, list).getContentView().findViewById(R.id.share_comment).performClick();
        Screens.waitUntil(100, 30, () -> ShadowToast.shownToastCount() > shown);
        TextView title = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_title);
        assertEquals("网络错误", title.getText().toString());
    }

    /** The list row (a direct child of an AdapterView) that shows the text. */
    private static View rowOf(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getParent() instanceof AdapterView && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        for (String text : Screens.shownTexts(view)) {
            texts.add(text.trim());
        }
        return texts;
    }
}

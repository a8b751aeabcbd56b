package com.tortemex.news2.sport_live_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.Extension;

import java.time.Duration;
import java.util.List;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiUrls;
import unnamed.ExtensionIntentLauncher;
import unnamed.Screens;
import unnamed.UserAccountPrefs;

/**
 * A sport live room opened as a list item opens it: the header shows the teams and the score of the
 * newest live entry, the live and chat lists show the server's entries, and a chat message sent
 * from the comment layer comes back in the chat list; the live list takes in newer entries as it
 * refreshes, a team supported from the header gets the server's count, once, and the refresh button
 * fetches newer entries at once. The report screen's tabs show their pages, its back button closes it,
 * and its share button shares the page that the page's script offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone's height: the live list shows its rows below the header
public class SportLiveTest {

    @Rule
    public final NewsServerRule server = NewsServerRule.onData().pointingTheApp();

    @Before
    public void start() throws Exception {
        UserAccountPrefs.getSharedInstance();
        UserAccountPrefs.putString("token", "t");
        UserAccountPrefs.putString("uid", "1002");
        UserAccountPrefs.putString("nickname", "Ann");
    }

    @Test
    public void roomShowsScoreAndEntriesAndAPostedChatMessage() {
        SportLiveNewActivity activity = openRoom();
        List<String> texts = waitFor(activity, "What a start");
        assertTrue(texts.toString(), texts.contains("Harbour City"));
        assertTrue(texts.toString(), texts.contains("Northfield"));
        assertTrue(texts.toString(), texts.contains("Goal! Harbour City go 2-1 up"));
        assertTrue(texts.toString(), texts.contains("Kick-off at the harbour"));
        assertTrue(texts.toString(), texts.contains("What a start"));
        assertEquals("2", ((TextView) activity.findViewById(R.id.head_leftScoreRaw)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.head_rightScore)).getText().toString());

        activity.findViewById(R.id.comment_button).performClick();
        SportLiveNewActivity.getCommentInput(activity).setText("Come on City");
        activity.findViewById(R.id.send).performClick();
        texts = waitFor(activity, "Come on City");
        assertTrue(texts.toString(), texts.contains("Come on City"));
        assertEquals("", SportLiveNewActivity.getCommentInput(activity).getText().toString());
    }

    @Test
    public void theLiveListTakesInNewEntriesEveryFifteenSeconds() {
        SportLiveNewActivity activity = openRoom();
        waitFor(activity, "Goal! Harbour City go 2-1 up");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        List<String> texts = waitFor(activity, "Harbour City make it 3-1");
        assertTrue(texts.toString(), texts.contains("Harbour City make it 3-1"));
        assertTrue(texts.toString(), texts.contains("Kick-off at the harbour"));
        assertEquals("3", ((TextView) activity.findViewById(R.id.head_leftScoreRaw)).getText().toString());
    }

    @Test
    public void supportingATeamCountsOneVote() {
        SportLiveNewActivity activity = openRoom();
        waitFor(activity, "Northfield");
        TextView leftCount = (TextView) activity.findViewById(R.id.head_leftSupportCount);
        activity.findViewById(R.id.head_leftButton).performClick();
        waitFor(activity, "11人支持");
        assertEquals("11人支持", leftCount.getText().toString());

        activity.findViewById(R.id.head_rightLogo).performClick();
        for (int i = 0; i < 10; i++) {
            waitFor(activity, "11人支持");
        }
        int votes = 0;
        for (java.util.Map<String, String> request : server.records("/sports/api/MatchAPI.php")) {
            if ("dovote".equals(request.get("type"))) {
                assertEquals("0", request.get("side"));
                votes++;
            }
        }
        assertEquals(1, votes);
    }

    @Test
    public void theRefreshButtonFetchesTheNewerEntriesAtOnce() {
        SportLiveNewActivity activity = openRoom();
        waitFor(activity, "Goal! Harbour City go 2-1 up");
        activity.findViewById(R.id.refresh_button).performClick();
        List<String> texts = waitFor(activity, "Harbour City make it 3-1");
        assertTrue(texts.toString(), texts.contains("Harbour City make it 3-1"));
    }

    @Test
    public void reportTabsShowTheirPagesAndBackCloses() {
        SportLiveReportActivity report = Robolectric.buildActivity(SportLiveReportActivity.class).setup().get();
        report.findViewById(R.id.tab_three_layer).performClick();
        assertEquals(2, SportLiveReportActivity.getPager(report).getCurrentItem());
        report.findViewById(R.id.tab_two_text).performClick();
        assertEquals(1, SportLiveReportActivity.getPager(report).getCurrentItem());
        report.findViewById(R.id.report_back_button).performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void reportShareOpensTheShareDialogForThePageItsScriptOffers() {
        SportLiveReportActivity report = Robolectric.buildActivity(SportLiveReportActivity.class).setup().get();
        ReportDetailFragment page = (ReportDetailFragment) report.fragmentManager.findFragmentByTag("0");
        new ReportDetailFragment.JsInterface(page).shareLivePageDelay("http://sports.example/r/1", "Harbour City win",
                "report", "http://sports.example/r/1", "http://sports.example/r/1.png");
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.report_share_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(Screens.shownTexts(dialog.getWindow().getDecorView()).toString(),
                Screens.shownTexts(dialog.getWindow().getDecorView()).contains(report.getString(R.string.share_row_sina)));
    }

    @Test
    public void aReportLinkToAnotherSiteOpensOutsideTheReport() {
        SportLiveReportActivity report = Robolectric.buildActivity(SportLiveReportActivity.class).setup().get();
        WebView webView = ReportDetailFragment.getWebView((ReportDetailFragment) report.fragmentManager.findFragmentByTag("0"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://i.sportsportal.example/sports/worldcup2014/wcbangdan"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://elsewhere.example/page"));
        Intent opened = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://elsewhere.example/page", opened.getDataString());
    }

    @Test
    public void anUploadFromTheReportPageThatFailsIsReportedToThePageAsFailed() {
        SportLiveReportActivity report = Robolectric.buildActivity(SportLiveReportActivity.class).setup().get();
        ReportDetailFragment page = (ReportDetailFragment) report.fragmentManager.findFragmentByTag("0");
        WebView webView = ReportDetailFragment.getWebView(page);
        new ReportDetailFragment.JsInterface(page).postJPG("cb", "http://127.0.0.1:1/upload", "", "image", "{}", "false");
        Screens.stepUntil(100, 30, () -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith("javascript:athene"));
        assertEquals("javascript:athene.complete('cb','0','')", shadowOf(webView).getLastLoadedUrl());
    }

    /** The room as a list item of type sports_live opens it. */
    private static SportLiveNewActivity openRoom() {
        Extension extension = new Extension();
        extension.setType("sports_live");
        extension.setUrl(ApiUrls.SPORT_SHARE_URL + "?mt=m1");
        Intent intent = ExtensionIntentLauncher.buildExtensionIntent(RuntimeEnvironment.getApplication(), extension, 512, 0, null);
        return Robolectric.buildActivity(SportLiveNewActivity.class, intent).setup().get();
    }

    private static List<String> waitFor(SportLiveNewActivity activity, String text) {
        Screens.stepUntil(100, 30, () -> Screens.shownTexts(activity.getWindow().getDecorView()).contains(text));
        return Screens.shownTexts(activity.getWindow().getDecorView());
    }
}

package com.tortemex.news2.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.tortemex.news2.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfig;
import unnamed.Screens;
import unnamed.UrlUtil;
import unnamed.UserAccountPrefs;

/**
 * Feedback, opened as the main menu opens it: a text of ten characters or more goes with the contact
 * field into the feedback page's send call (the page's own script posts it); a short text is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackTextAndContactGoToThePageAndShortTextDoesNot() throws Exception {
        UserAccountPrefs.getSharedInstance();
        UserAccountPrefs.putString("uid", "u77");
        UserAccountPrefs.putString("token", "t77");
        Intent intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        intent.setAction("action.com.ifeng.news2.from_app");
        intent.putExtra("URL", String.format(AppConfig.feedbackUrlFormat, "u77") + "&" + UrlUtil.getCommonParams());
        intent.putExtra("title", "意见反馈");
        intent.putExtra("subjectType", "feed_back");
        Activity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        WebView page = (WebView) activity.findViewById(R.id.main_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/feedback?uid=u77"));

        EditText text = (EditText) activity.findViewById(R.id.sub_tip_et);
        EditText contact = (EditText) activity.findViewById(R.id.feedback_input);
        text.setText("太短了");
        activity.findViewById(R.id.sub_commit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));

        text.setText("首页图片加载得太慢了，希望改进");
        contact.setText("qq 12345");
        activity.findViewById(R.id.sub_commit).performClick();
        Screens.waitUntil(250, 20, () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
        String sent = shadowOf(page).getLastLoadedUrl();
        assertTrue(sent, sent.contains("subject_callback('u77'"));
        assertTrue(sent, sent.contains("'首页图片加载得太慢了，希望改进'"));
        assertTrue(sent, sent.contains("'qq 12345'"));
    }
}

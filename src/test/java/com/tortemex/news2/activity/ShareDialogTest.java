package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.widget.ChannelList;

import java.util.HashMap;

import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiUrls;
import unnamed.ExtensionIntentLauncher;
import unnamed.Screens;
import unnamed.Screens.Condition;

/**
 * The share dialog from the video and topic screens' own share buttons lists its targets, and its SMS
 * target carries the loaded video's or topic's title and link.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Rule
    public final NewsServerRule server = NewsServerRule.onData().pointingTheApp();

    private static void waitFor(Condition loaded) {
        Screens.waitUntil(150, 30, loaded);
    }

    /** Opens the dialog with the screen's share button and returns the text its SMS target sends. */
    private static String shareBySms(Activity screen, int shareButton) {
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(shareButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != before && dialog.isShowing());
        for (int target : new int[] { R.id.option_dialog_share_weibo, R.id.option_dialog_share_wechat,
                R.id.option_dialog_share_qzone, R.id.option_dialog_share_url, R.id.option_dialog_save }) {
            assertTrue(dialog.getWindow().findViewById(target).hasOnClickListeners());
        }
        dialog.getWindow().findViewById(R.id.option_dialog_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        return sms.getStringExtra("sms_body");
    }

    @Test
    public void theVideoScreensShareButtonSharesTheVideo() throws Exception {
        HashMap<String, String> column = new HashMap<String, String>();
        column.put("extra.com.ifeng.news2.video.column", "Outdoors");
        column.put("extra.com.ifeng.news2.video.id.type", "column");
        column.put("extra.com.ifeng.news2.video.id.from", "columnlist");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelList.openChannelVideo(from, column, null, "action.com.ifeng.news2.from_app");
        final VideoDetailNewActivity video = Robolectric.buildActivity(VideoDetailNewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return "Outdoors 1".equals(VideoDetailNewActivity.getTitleView(video).getText().toString());
            }
        });
        String body = shareBySms(video, R.id.toolbar_share);
        assertTrue(body, body.startsWith("Outdoors 1 " + String.format(ApiUrls.VIDEO_SHARE_URL, "video01")));
    }

    @Test
    public void theTopicScreensShareButtonSharesTheTopic() throws Exception {
        Extension link = new Extension();
        link.setType("topic2");
        link.setUrl("http://api.news.example/topic?id=t1");
        final Activity topic = Robolectric.buildActivity(TopicDetailModuleActivity.class, ExtensionIntentLauncher
                .buildExtensionIntent(RuntimeEnvironment.getApplication(), link, 0, 0, null)).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return !TopicDetailModuleActivity.subjectsOf((TopicDetailModuleActivity) topic).isEmpty();
            }
        });
        String body = shareBySms(topic, R.id.top_bottombar_share_container);
        assertTrue(body, body.startsWith("城市公园改造 http://news.example/topic/t1"));
    }
}

package com.tortemex.news2.sport_live_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.Extension;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;
import unnamed.ExtensionIntentLauncher;
import unnamed.UserAccountPrefs;

/**
 * A sport live room opened as a list item opens it: the header shows the teams and the score of the
 * newest live entry, the live and chat lists show the server's entries, and a chat message sent
 * from the comment layer comes back in the chat list.
 */
@RunWith(RobolectricTestRunner.class)
public class SportLiveTest {

    private NewsServer server;

    @Before
    public void start() throws Exception {
        server = new NewsServer(new File("stubs/newsserver/data"), 0).start();
        ApiUrls.setHost("127.0.0.1:" + server.port());
        UserAccountPrefs.getSharedInstance();
        UserAccountPrefs.putString("token", "t");
        UserAccountPrefs.putString("uid", "1002");
        UserAccountPrefs.putString("nickname", "Ann");
    }

    @After
    public void stop() {
        server.stop();
        ApiUrls.setHost(null);
    }

    @Test
    public void roomShowsScoreAndEntriesAndAPostedChatMessage() {
        Extension extension = new Extension();
        extension.setType("sports_live");
        extension.setUrl(ApiUrls.SPORT_SHARE_URL + "?mt=m1");
        Intent intent = ExtensionIntentLauncher.buildExtensionIntent(RuntimeEnvironment.getApplication(), extension, 512, 0, null);
        SportLiveNewActivity activity = Robolectric.buildActivity(SportLiveNewActivity.class, intent).setup().get();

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

    private static List<String> waitFor(SportLiveNewActivity activity, String text) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                break;
            }
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

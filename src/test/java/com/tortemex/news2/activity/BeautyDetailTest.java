package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tortemex.news2.R;

import java.util.List;
import java.util.Map;

import newsserver.NewsServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiUrls;
import unnamed.ExtensionIntentLauncher;
import unnamed.Screens;

/**
 * A beauty item opened by its URL loads from the server into BeautyDetailAcitivty, and a tap on its
 * heart raises the count and is sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyDetailTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData().inHostProperty();

    @Test
    public void beautyItemLoadsAndALikeIsCounted() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ExtensionIntentLauncher.openBeautyDetailByUrl(from, "http://api.news.example/beautydetail?id=beauty1", "sc");
        Intent intent = shadowOf(from).getNextStartedActivity();
        BeautyDetailAcitivty beauty = Robolectric.buildActivity(BeautyDetailAcitivty.class, intent).setup().get();

        TextView content = (TextView) beauty.findViewById(R.id.beauty_content);
        Screens.waitUntil(100, 20, () -> "Mist lifts off the lake at sunrise.".equals(content.getText().toString()));
        assertEquals("Mist lifts off the lake at sunrise.", content.getText().toString());
        TextView likes = (TextView) beauty.findViewById(R.id.likes_view);
        assertEquals("41", likes.getText().toString());

        beauty.findViewById(R.id.favorite_button).performClick();
        assertEquals("42", likes.getText().toString());
        Screens.waitUntil(100, 20, () -> !server.records("/supporturlformat").isEmpty());
        List<Map<String, String>> sent = server.records("/supporturlformat");
        assertEquals(1, sent.size());
        assertEquals("beauty1", sent.get(0).get("a1"));

        // a second tap on the same item sends nothing more
        beauty.findViewById(R.id.favorite_button).performClick();
        Screens.step(20);
        assertEquals("42", likes.getText().toString());
        assertTrue(server.records("/supporturlformat").size() == 1);
    }
}

package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.SubscriptionItem;
import com.tortemex.news2.widget.IfengCheckedItem;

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
import org.robolectric.shadows.ShadowActivity;

import unnamed.ApiUrls;
import unnamed.Screens;
import unnamed.SubscriptionManager;
import unnamed.UserAccountPrefs;

/**
 * A signed-in user opens the subscription list from "my subscriptions", subscribes to a we-media
 * channel and goes back: the subscription is sent to the server and the channel's documents show in
 * MySubscriptionNewActivity's list. The list the server gave is stored, so the next start uploads it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Rule
    public final NewsServerRule server = NewsServerRule.onData();

    /** A new start: the subscription state lives only in memory. */
    @Before
    public void newStart() {
        ApiUrls.subscriptionItems = new ArrayList<SubscriptionItem>();
        SubscriptionManager.columnFlags.clear();
        SubscriptionManager.pendingSave = false;
        SubscriptionManager.enableRemoteQuery();
    }

    @Test
    public void subscribedChannelReachesServerAndMyList() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        UserAccountPrefs.getInstance();
        UserAccountPrefs.putString("uid", "s1");
        UserAccountPrefs.putString("token", "t1");
        Activity mine = Robolectric.buildActivity(MySubscriptionNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySubscriptionNewActivity.class)).setup().get();
        mine.findViewById(R.id.top_bar_button_id).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(mine).getNextStartedActivityForResult();
        Activity list = Robolectric.buildActivity(SubscriptionsListActivity.class, opened.intent).setup().get();

        View title = await(list, "科技观察");
        assertNotNull("the category's channels are shown", title);
        View row = title;
        while (!(row instanceof IfengCheckedItem)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.info_item_more).performClick();
        list.finish();

        List<Map<String, String>> synced = server.records("/syncurl");
        for (int i = 0; i < 50 && synced.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            synced = server.records("/syncurl");
        }
        assertEquals(1, synced.size());
        assertEquals("s1", synced.get(0).get("a1"));
        assertTrue(synced.get(0).get("records"), synced.get(0).get("records").contains("wm101"));

        ShadowActivity shadowList = shadowOf(list);
        shadowOf(mine).receiveResult(opened.intent, shadowList.getResultCode(), shadowList.getResultIntent());
        assertNotNull("the channel's document is in my list", await(mine, "新手机发布"));
        assertNull(Screens.findShownText(mine.getWindow().getDecorView(), "股市收盘"));
    }

    @Test
    public void theNextStartKeepsTheListThatTheServerGave() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        UserAccountPrefs.getInstance();
        UserAccountPrefs.putString("uid", "s2");
        UserAccountPrefs.putString("token", "t2");
        Activity mine = open();
        Screens.waitUntil(100, 30, () -> SubscriptionManager.columnFlags.get("s2") != null);
        mine.finish();

        // on the next start the sign-in and the we-media tab read the stored list first
        newStart();
        SubscriptionManager.loadSubscriptions(RuntimeEnvironment.getApplication());
        open();
        Screens.waitUntil(100, 30, () -> !server.records("/syncurl").isEmpty());
        String records = server.records("/syncurl").get(0).get("records");
        assertTrue(records, records.contains("wm101") && records.contains("wm201"));
    }

    private static Activity open() {
        return Robolectric.buildActivity(MySubscriptionNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySubscriptionNewActivity.class)).setup().get();
    }

    private static View await(Activity activity, String text) {
        Screens.stepUntil(100, 30, () -> Screens.findShownText(activity.getWindow().getDecorView(), text) != null);
        return Screens.findShownText(activity.getWindow().getDecorView(), text);
    }
}

package com.tortemex.news2.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.SubscriptionItem;

import java.util.ArrayList;

import newsserver.NewsServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;
import unnamed.JsonBeanNetworkDispatcher;
import unnamed.Screens;
import unnamed.SubscriptionManager;
import unnamed.UserAccountPrefs;

/**
 * A signed-in user's subscriptions come from the server's list; a drag in edit mode reorders them,
 * and after the app starts again (nothing kept in memory) the server gives them back in the new order.
 */
@RunWith(RobolectricTestRunner.class)
public class MySubscriptionActivityTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData();

    @Test
    public void reorderedListComesBackFromTheServerAfterARestart() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        UserAccountPrefs.getInstance();
        UserAccountPrefs.putString("uid", "s2");
        UserAccountPrefs.putString("token", "t2");
        Activity mine = open();
        assertTrue(rows(mine), await(mine, "科技观察\n财经早报"));

        mine.findViewById(R.id.top_bar_button_id).performClick();
        ((DragSortListView) mine.findViewById(R.id.list)).moveItem(0, 1);
        mine.findViewById(R.id.top_bar_button_id).performClick();
        for (int i = 0; i < 50 && server.records("/syncurl").isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        mine.finish();

        // a new start: the subscriptions, the per-user "synced" flags and the loader's recent-save
        // times live only in memory
        ApiUrls.subscriptionItems = new ArrayList<SubscriptionItem>();
        SubscriptionManager.columnFlags.clear();
        JsonBeanNetworkDispatcher.clearFailureRecords();
        Activity again = open();
        assertTrue(rows(again), await(again, "财经早报\n科技观察"));
    }

    private static Activity open() {
        return Robolectric.buildActivity(MySubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySubscriptionActivity.class)).setup().get();
    }

    private static boolean await(Activity activity, String rows) {
        return Screens.waitUntil(100, 30, () -> rows(activity).equals(rows));
    }

    /** The row titles the list shows, one a line. */
    private static String rows(Activity activity) {
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.subscription_category_name);
            if (title instanceof TextView) {
                sb.append(sb.length() > 0 ? "\n" : "").append(((TextView) title).getText());
            }
        }
        return sb.toString();
    }
}

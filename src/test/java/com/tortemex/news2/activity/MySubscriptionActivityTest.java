package com.tortemex.news2.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.SubscriptionCategoryInfo;
import com.tortemex.news2.bean.SubscriptionItem;

import java.time.Duration;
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
        Activity mine = openSignedIn();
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

    @Test
    public void tappingTheEditHintAndThenDoneOpensNothing() throws Exception {
        Activity mine = openSignedIn();
        assertTrue(Screens.waitUntil(100, 30, () -> !rows(mine).isEmpty()));
        View editOrDone = mine.findViewById(R.id.top_bar_button_id);
        editOrDone.performClick();
        Screens.step(0);
        ViewGroup list = (ViewGroup) mine.findViewById(R.id.list);
        float y = list.getChildAt(0).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y, 0));
        editOrDone.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void enterAtTheEndOfTheListAfterEditingOpensNoEmptyRow() throws Exception {
        Activity mine = openSignedIn();
        assertTrue(Screens.waitUntil(100, 30, () -> !rows(mine).isEmpty()));
        mine.findViewById(R.id.top_bar_button_id).performClick();
        mine.findViewById(R.id.top_bar_button_id).performClick();
        Screens.step(0);
        ListView list = (ListView) mine.findViewById(R.id.list);
        list.requestFocus();
        for (int i = 0; i < list.getCount(); i++) {
            press(list, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        press(list, KeyEvent.KEYCODE_ENTER);
        assertTrue(list.getSelectedItem() instanceof SubscriptionCategoryInfo);
    }

    @Test
    public void subscriptionRowsTakeRoomOnTheScreen() throws Exception {
        Activity mine = openSignedIn();
        assertTrue(Screens.waitUntil(100, 30, () -> !rows(mine).isEmpty()));
        ViewGroup list = (ViewGroup) mine.findViewById(R.id.list);
        assertTrue(list.getChildAt(1).findViewById(R.id.subscription_category_name).getHeight() > 0);
    }

    private static void press(View view, int key) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        Screens.step(0);
    }

    private static Activity open() {
        return Robolectric.buildActivity(MySubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySubscriptionActivity.class)).setup().get();
    }

    /** Opens the screen for the signed-in user s2, whose subscriptions the server holds. */
    private static Activity openSignedIn() {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        UserAccountPrefs.getInstance();
        UserAccountPrefs.putString("uid", "s2");
        UserAccountPrefs.putString("token", "t2");
        return open();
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

package com.tortemex.news2.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.activity.PushPassThroughActivity;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

import java.time.Duration;

import newsserver.NewsServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PushUtil;

/**
 * The main screen's screen-on/off receivers pause push while the app is in front and add up the time the screen was
 * on; the home key on a pushed message's popup hands the message back as a notification and lets push on again.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenAndHomeReceiversTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData().inHostProperty();

    @Test
    public void screenOnPausesPushAndScreenOffAddsTheTimeOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(NewsMasterFragmentActivity.class).setup();
        IfengNewsApp.getInstance().setPushEnabled(true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putLong("DURATION_TIME", 1000).commit();

        long start = System.currentTimeMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        long on = System.currentTimeMillis() - start;

        assertFalse(IfengNewsApp.getInstance().isPushEnabled());
        long total = prefs.getLong("DURATION_TIME", 0);
        assertTrue(total + " after " + on, total >= 1050 && total <= 1000 + on);
    }

    @Test
    public void homeKeyTurnsThePopupIntoANotification() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle push = new Bundle();
        push.putCharSequence("title", "Breaking");
        push.putCharSequence("message", "Bridge reopens after repairs");
        push.putCharSequence("aid", "101");
        push.putInt("mi_push_type", 1);
        PushUtil.showPush(app, push);
        Robolectric.buildActivity(PushPassThroughActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        IfengNewsApp.getInstance().setPushEnabled(false);

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(IfengNewsApp.getInstance().isPushEnabled());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}

package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tortemex.news2.channel.entity.Extension;

import java.io.File;
import java.time.Duration;

import newsserver.NewsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;
import unnamed.ExtensionIntentLauncher;

/**
 * A we-media channel opened as a "wemedia" link opens it: the first page of its documents shows,
 * scrolling to the end loads the next page, and a row opens its document.
 */
@RunWith(RobolectricTestRunner.class)
public class WeMediaListActivityTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new NewsServer(new File("stubs/newsserver/data"), 0).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void channelPagesOnAndOpensADocument() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Extension link = new Extension();
        link.setType("wemedia");
        link.setDocumentId("wm101");
        Intent intent = ExtensionIntentLauncher.buildExtensionIntent(RuntimeEnvironment.getApplication(), link, 0, 0, null);
        Activity activity = Robolectric.buildActivity(WeMediaListActivity.class, intent).setup().get();
        assertNotNull("the first page shows", await(activity, "新平板上市", false));

        View row = await(activity, "芯片工厂开工", true);
        assertNotNull("the next page follows", row);
        ListView list = findList(activity.getWindow().getDecorView());
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString(), opened.getStringExtra("extra.com.ifeng.news2.id").contains("98295723"));
    }

    private static View await(Activity activity, String text, boolean scroll) throws InterruptedException {
        View found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            if (scroll) {
                ListView list = findList(activity.getWindow().getDecorView());
                list.smoothScrollToPosition(list.getCount() - 1);
                list.scrollListBy(list.getHeight());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            found = find(activity.getWindow().getDecorView(), text);
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

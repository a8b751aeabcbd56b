package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tortemex.news2.channel.entity.Extension;

import newsserver.NewsServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;
import unnamed.ExtensionIntentLauncher;
import unnamed.Screens;

/**
 * A we-media channel opened as a "wemedia" link opens it: the first page of its documents shows,
 * scrolling to the end loads the next page, and a row opens its document.
 */
@RunWith(RobolectricTestRunner.class)
public class WeMediaListActivityTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData();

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
        ListView list = Screens.first(activity.getWindow().getDecorView(), ListView.class);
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
                ListView list = Screens.first(activity.getWindow().getDecorView(), ListView.class);
                list.smoothScrollToPosition(list.getCount() - 1);
                list.scrollListBy(list.getHeight());
            }
            Screens.step(30);
            found = Screens.findText(activity.getWindow().getDecorView(), text);
        }
        return found;
    }
}

package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.CollectionBean;

import java.util.HashMap;

import newsserver.NewsServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;
import unnamed.CollectionListener;
import unnamed.CollectionManager;
import unnamed.Screens;
import unnamed.UserAccountPrefs;

/**
 * An article collected by a signed-in user is synced to the server and CollectionActivity lists
 * it; a tap opens it, and deleting it in edit mode takes it off the list and tells the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData().inHostProperty();

    @Test
    public void collectedArticleReachesServerAndList() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        UserAccountPrefs.getInstance();
        UserAccountPrefs.putString("uid", "c1");
        UserAccountPrefs.putString("token", "t1");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("hasSyncCollect", true).commit();

        final boolean[] done = new boolean[2];
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", "c1");
        params.put("token", "t1");
        params.put("data", "[{\"docid\":\"98295722\",\"title\":\"City opens a new riverside park\",\"type\":\"doc\",\"url\":\"98295722\"}]");
        CollectionManager.postCollectionUnits(params, new CollectionListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure() {
                done[1] = true;
            }
        });
        Screens.waitUntil(100, 20, () -> done[0] || done[1]);
        assertTrue("sync answered", done[0]);
        assertEquals(1, server.records("/collection/sync").size());

        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_collection);
        String title = null;
        int position = -1;
        for (int i = 0; i < 150 && title == null; i++) {
            Screens.step(20);
            for (int p = 0; p < list.getAdapter().getCount(); p++) {
                Object item = list.getAdapter().getItem(p);
                if (item instanceof CollectionBean && "98295722".equals(((CollectionBean) item).getDocid())) {
                    title = ((CollectionBean) item).getTitle();
                    position = p;
                }
            }
        }
        assertEquals("City opens a new riverside park", title);

        list.performItemClick(null, position, position);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());

        activity.findViewById(R.id.collection_edit).performClick();
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        activity.findViewById(R.id.bottom_bar).performClick();
        Screens.waitUntil(250, 20, () -> !server.records("/collection/guest").isEmpty());
        assertEquals("98295722", server.records("/collection/guest").get(0).get("id"));
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            assertFalse(list.getAdapter().getItem(p) instanceof CollectionBean
                    && "98295722".equals(((CollectionBean) list.getAdapter().getItem(p)).getDocid()));
        }
    }
}

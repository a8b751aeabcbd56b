package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.CollectionBean;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

import java.util.HashMap;
import java.util.Map;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;
import unnamed.CollectionDao;
import unnamed.CollectionListener;
import unnamed.JsonBeanNetworkDispatcher;
import unnamed.CollectionManager;
import unnamed.Screens;
import unnamed.UserAccountPrefs;

/**
 * An article collected by a signed-in user is synced to the server and CollectionActivity lists
 * it; a tap opens it, and deleting it in edit mode takes it off the list and tells the server. Signing
 * in posts what the older local collection holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData().inHostProperty();

    @Before
    public void forgetSavedAnswers() {
        // a sync saved in the other test would hold the same address back for 30 s
        JsonBeanNetworkDispatcher.clearFailureRecords();
    }

    @Test
    public void collectedArticleReachesServerAndList() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        UserAccountPrefs.getInstance();
        UserAccountPrefs.putString("uid", "c1");
        UserAccountPrefs.putString("token", "t1");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("hasSyncCollect", true).commit();

        int synced = server.records("/collection/sync").size();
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
        assertEquals(synced + 1, server.records("/collection/sync").size());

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

    @Test
    public void signingInPostsTheOlderLocalCollection() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        ContentValues row = new ContentValues();
        row.put("doc_id", "77001");
        row.put("item_id", "77001");
        row.put("STATUS", "true");
        row.put("title", "Ferry timetable changes");
        row.put("type", "doc");
        SQLiteDatabase db = new CollectionDao(RuntimeEnvironment.getApplication()).getDbHelper().getWritableDatabase();
        db.insert("LIST_ITEM", null, row);
        db.close();
        UserAccountPrefs.getInstance();
        UserAccountPrefs.putString("uid", "c2");
        UserAccountPrefs.putString("token", "t2");

        Robolectric.buildActivity(NewsMasterFragmentActivity.class).setup();
        assertTrue(Screens.waitUntil(250, 20, () -> synced("c2") != null));
        assertTrue(synced("c2").get("data"), synced("c2").get("data").contains("77001"));
    }

    /** The user's collection sync that the server received, or null. */
    private static Map<String, String> synced(String uid) {
        for (Map<String, String> record : server.records("/collection/sync")) {
            if (uid.equals(record.get("guid"))) {
                return record;
            }
        }
        return null;
    }
}

package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.ChannelItemBean;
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
 * A recommendation link opens SplendidRecommendActivity with the server's groups; its feature
 * channel opens SplendidListActivity, which lists that channel's documents.
 */
@RunWith(RobolectricTestRunner.class)
public class SplendidTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData().inHostProperty();

    @Test
    public void recommendationsOpenTheFeatureChannelList() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Extension link = new Extension();
        link.setType("featureIndex");
        link.setUrl("http://api.news.example/splendid/recommend");
        Intent intent = ExtensionIntentLauncher.buildExtensionIntent(RuntimeEnvironment.getApplication(), link, 0, 0, null);
        SplendidRecommendActivity recommend = Robolectric.buildActivity(SplendidRecommendActivity.class, intent).setup().get();
        ExpandableListView groups = SplendidRecommendActivity.getListView(recommend);
        Screens.waitUntil(100, 20, () -> groups.getExpandableListAdapter().getGroupCount() != 0);
        assertEquals(1, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(groups.isGroupExpanded(0));

        groups.performItemClick(null, 1, 0);
        Intent opened = shadowOf(recommend).getNextStartedActivity();
        SplendidListActivity page = Robolectric.buildActivity(SplendidListActivity.class, opened).setup().get();
        ListView list = Screens.first(page.findViewById(R.id.splendid_list_container), ListView.class);
        Screens.waitUntil(100, 20, () -> list.getCount() != 0);
        assertEquals(1, list.getCount());
        assertEquals("Leaders meet for climate talks by the river", ((ChannelItemBean) list.getItemAtPosition(0)).getTitle());
    }
}

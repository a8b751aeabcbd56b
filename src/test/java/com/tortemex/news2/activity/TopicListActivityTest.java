package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.tortemex.news2.R;

import java.util.Arrays;

import newsserver.NewsServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ApiUrls;
import unnamed.Screens;

/**
 * A topic list from the news server (data/topiclist/id=tl1.json): runs of items with the same extra
 * form groups under that extra (an extra that comes back starts a new group), and a tapped item
 * opens its document with the topic's ids and its place in the whole list. (A tall screen, so that
 * every row is laid out.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TopicListActivityTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData();

    @Test
    public void itemsAreGroupedByExtraAndOpenTheirDocument() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class)
                .putExtra("id", "http://api.news.example/topiclist?id=tl1");
        Activity activity = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expand_list);
        Screens.stepUntil(100, 30, () -> shown(list).contains("设计师谈码头旧貌"));
        String shown = shown(list);
        assertEquals("城市公园改造|老码头变成了河边公园|最新进展|公园周六开放|两条步道沿河而建|各方声音|市民的意见"
                + "|最新进展|设计师谈码头旧貌|", shown);

        View row = Screens.findText(list, "市民的意见");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("extra.com.ifeng.news2.position", -1));
        assertEquals(Arrays.asList("98295722", "98295723", "98295724", "98295725"),
                opened.getStringArrayListExtra("extra.com.ifeng.news2.ids"));
    }

    /** The texts under the view, shown or not, each followed by '|'. */
    private static String shown(View view) {
        StringBuilder sb = new StringBuilder();
        for (String text : Screens.allTexts(view)) {
            sb.append(text).append('|');
        }
        return sb.toString();
    }
}

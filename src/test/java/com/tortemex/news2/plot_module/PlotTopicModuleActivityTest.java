package com.tortemex.news2.plot_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tortemex.news2.activity.PlotTopicModuleActivity;

import java.util.List;
import java.util.Map;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiUrls;
import unnamed.JsonBeanNetworkDispatcher;
import unnamed.Screens;

/**
 * A plot topic from the news server (data/plot/id=riverpark.json) is shown module by module, in the
 * server's order, by PlotTopicModuleActivity through PlotTopicUnitParser and the plot modules; the
 * HTML module's h2/p/h3/p come out between the summary and the epilogue. A comment typed at the
 * bottom is posted under the topic's document.
 */
@RunWith(RobolectricTestRunner.class)
public class PlotTopicModuleActivityTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData();

    @Before
    public void forgetRecentLoads() {
        // each test is a new start of the app: the loader's recent-save times live in memory
        JsonBeanNetworkDispatcher.clearFailureRecords();
    }

    @Test
    public void topicFromServerShowsItsModulesInOrder() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Intent intent = new Intent().putExtra("id", "http://api.news.example/plot?id=riverpark");
        intent.setClassName("com.tortemex.news2", PlotTopicModuleActivity.class.getName());
        Activity activity = Robolectric.buildActivity(PlotTopicModuleActivity.class, intent).setup().get();
        Screens.stepUntil(100, 50, () -> joined(Screens.shownTexts(activity.findViewById(com.tortemex.news2.R.id.plot_content)))
                .contains("Lin Wei"));
        String shown = joined(Screens.shownTexts(activity.findViewById(com.tortemex.news2.R.id.plot_content)));
        String[] order = {"The riverside park, step by step", "How the city turned an old dock into a park",
                "Three years of planning", "The plan", "The council chose the old dock in 2021.", "The paths",
                "Two paths follow the water.", "The park opens to everyone on Saturday.", "Editor: Lin Wei"};
        int at = -1;
        for (String text : order) {
            int next = shown.indexOf(text, at + 1);
            assertTrue(text + " after position " + at + " in " + shown, next > at);
            at = next;
        }
        assertEquals("The riverside park, step by step", ((TextView) activity.findViewById(
                com.tortemex.news2.R.id.plot_top_title)).getText().toString());
    }

    @Test
    public void commentIsPostedUnderTheTopic() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Intent intent = new Intent().putExtra("id", "http://api.news.example/plot?id=riverpark");
        intent.setClassName("com.tortemex.news2", PlotTopicModuleActivity.class.getName());
        Activity activity = Robolectric.buildActivity(PlotTopicModuleActivity.class, intent).setup().get();
        TextView title = (TextView) activity.findViewById(com.tortemex.news2.R.id.plot_top_title);
        Screens.waitUntil(100, 50, () -> title.getText().toString().startsWith("The riverside park"));
        EditText input = (EditText) activity.findViewById(com.tortemex.news2.R.id.plot_comment_input);
        input.setText("Finally a place to walk by the river");
        activity.findViewById(com.tortemex.news2.R.id.plot_comment_send).performClick();
        List<Map<String, String>> posted = server.records("/commentpost.php");
        for (int i = 0; i < 50 && posted.isEmpty(); i++) {
            Thread.sleep(100);
            posted = server.records("/commentpost.php");
        }
        assertEquals(1, posted.size());
        assertEquals("Finally a place to walk by the river", posted.get(0).get("content"));
        assertEquals("http://wap.news.example/plot.jsp?id=riverpark", posted.get(0).get("docUrl"));
        assertEquals("plot_riverpark", posted.get(0).get("docId"));
        Screens.waitUntil(250, 20, () -> input.length() == 0);
        assertEquals("the input is cleared once the post succeeds", "", input.getText().toString());
    }

    private static String joined(List<String> texts) {
        StringBuilder sb = new StringBuilder();
        for (String t : texts) {
            sb.append(t).append('\n');
        }
        return sb.toString();
    }
}

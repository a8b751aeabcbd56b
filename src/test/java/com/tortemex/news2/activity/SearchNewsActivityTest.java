package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.SearchResultItemBean;
import com.tortemex.news2.bean.SearchSubscriptionItemBean;
import com.tortemex.news2.channel.entity.ChannelItemBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;
import unnamed.Screens;

/**
 * A keyword that two of the server's documents hold lists both in SearchNewsActivity and a tap
 * opens one; an empty keyword sends no request; a suggested tag opens its results, or the empty view
 * when no channel matches.
 * SearchDetailActivity pages through more results and lists matching subscriptions.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchNewsActivityTest {

    @Rule
    public final NewsServerRule server = NewsServerRule.onData().inHostProperty();

    @Test
    public void keywordListsBothDocumentsAndEmptyKeywordSendsNothing() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        int searches = server.records("/search").size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchNewsActivity.class)
                .putExtra("direct_search", true).putExtra("hot_text", "river");
        SearchNewsActivity activity = Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.result_list);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < 150 && titles.size() < 2; i++) {
            Screens.step(20);
            titles.clear();
            ListAdapter adapter = list.getAdapter();
            for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
                Object item = adapter.getItem(p);
                if (item instanceof SearchResultItemBean && ((SearchResultItemBean) item).getCustomType() == 0
                        && ((SearchResultItemBean) item).getDocumentId() != null && !"slide1".equals(((SearchResultItemBean) item).getDocumentId())) {
                    titles.add(((SearchResultItemBean) item).getTitle());
                }
            }
        }
        assertTrue(titles.contains("City opens a new riverside park"));
        assertTrue(titles.contains("Leaders meet for climate talks by the river"));
        assertEquals(searches + 1, server.records("/search").size());

        ListAdapter adapter = list.getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            if (adapter.getItem(p) instanceof SearchResultItemBean
                    && "98295722".equals(((SearchResultItemBean) adapter.getItem(p)).getDocumentId())) {
                list.performItemClick(adapter.getView(p, null, list), p, p);
            }
        }
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());

        activity.search("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(searches + 1, server.records("/search").size());
    }

    @Test
    public void tappingAHotWordSearchesItAndPutsItInTheInput() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        int searches = server.records("/search").size();
        SearchNewsActivity activity = Robolectric.buildActivity(SearchNewsActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.hotsearch_gridview);
        assertTrue(Screens.waitUntil(150, 20, () -> grid.getAdapter() != null));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.gridCellView).performClick();
        assertEquals("river", ((EditText) activity.findViewById(R.id.search_input)).getText().toString());
        assertTrue(Screens.waitUntil(150, 20, () -> server.records("/search").size() == searches + 1));
    }

    @Test
    public void aSuggestedTagOpensItsResults() throws Exception {
        SearchDetailActivity activity = openTag("park");
        ListView list = (ListView) activity.findViewById(R.id.list);
        Screens.waitUntil(150, 20, () -> list.getItemAtPosition(list.getHeaderViewsCount()) instanceof ChannelItemBean);
        Object first = list.getItemAtPosition(list.getHeaderViewsCount());
        assertTrue(String.valueOf(first), first instanceof ChannelItemBean);
        assertEquals("City opens a new riverside park", ((ChannelItemBean) first).getTitle());
    }

    @Test
    public void aTagWithNoMatchingChannelShowsTheEmptyView() throws Exception {
        SearchDetailActivity activity = openTag("festival");
        View empty = activity.findViewById(R.id.empty);
        assertTrue(Screens.waitUntil(150, 20, () -> empty.getVisibility() == View.VISIBLE));
    }

    @Test
    public void aSuggestedTagsToggleSubscribesItsChannel() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class).setup().get();
        View tags = SearchNewsActivity.getHotWordsGrid(search);
        Screens.waitUntil(150, 20, () -> Screens.findShownText(tags, "park") != null);
        ((View) Screens.findShownText(tags, "park").getParent().getParent())
                .findViewById(R.id.toggleArea).performClick();
        assertTrue(ApiUrls.channelManager.isOrderChannel("park"));
    }

    /** The results page that a tap on the suggested tag opens. */
    private SearchDetailActivity openTag(String tag) throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchNewsActivity.class)).setup().get();
        View tags = SearchNewsActivity.getHotWordsGrid(search);
        Screens.waitUntil(150, 20, () -> Screens.findShownText(tags, tag) != null);
        ((View) Screens.findShownText(tags, tag).getParent())
                .findViewById(R.id.searchArea).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        return Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailPageLoadsTheNextPageAtTheEnd() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class)
                .putExtra("search_type", 0).putExtra("query", "harbour").putExtra("title", "News");
        SearchDetailActivity activity = Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        int found = 0;
        for (int i = 0; i < 150 && found < 21; i++) {
            Screens.step(20);
            list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
            found = 0;
            for (int p = 0; p < list.getCount(); p++) {
                if (list.getItemAtPosition(p) instanceof ChannelItemBean) {
                    found++;
                }
            }
        }
        assertEquals(21, found);
        assertEquals("Harbour note 21", ((ChannelItemBean) list.getItemAtPosition(list.getHeaderViewsCount() + 20)).getTitle());
    }

    @Test
    public void detailPageOfSubscriptionsListsTheMatchingSubscription() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        // as a result list's "more" row opens it for the subscription list type
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class)
                .putExtra("search_type", 1).putExtra("query", "river").putExtra("title", "订阅");
        SearchDetailActivity activity = Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        Screens.waitUntil(150, 20, () -> list.getItemAtPosition(list.getHeaderViewsCount()) instanceof SearchSubscriptionItemBean);
        Object first = list.getItemAtPosition(list.getHeaderViewsCount());
        assertTrue(String.valueOf(first), first instanceof SearchSubscriptionItemBean);
        assertEquals("River Watch", ((SearchSubscriptionItemBean) first).getCatename());
    }
}

/*
 * Handles a keyword chosen in the page. It records a keyword action statistic, then starts
 * SearchNewsActivity's direct search for that keyword with the activity's page reference.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.activity.SearchNewsActivity;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.util.StatisticUtil;

public final class SearchKeywordRunnable implements Runnable {

    final DetailActivity.JsInterface jsInterface;

    final String keyword;

    public SearchKeywordRunnable(final DetailActivity.JsInterface jsInterface, final String keyword) {
        this.jsInterface = jsInterface;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        // The statistic is sent before the search screen opens.
        new ActionStatistic.Builder().addType(StatisticUtil.StatisticRecordAction.keywd).builder().runStatistics();
        SearchNewsActivity.startDirectSearch(jsInterface.activity, keyword, DetailActivity.getPageRef(jsInterface.activity));
    }
}

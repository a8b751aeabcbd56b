/*
 * Opens SearchDetailActivity from a "more" row in the search results, after recording a
 * search-more action statistic. It passes the row's list type, the adapter's current query and the
 * row's hTitle, all stored by SearchResultAdapter.addTitle and fillResults, together with a search
 * page reference.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.activity.SearchDetailActivity;
import com.tortemex.news2.bean.SearchResultItemBean;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.util.StatisticUtil;

final class SearchDetailClickListener2 implements View.OnClickListener {
	final SearchResultItemBean item;
	final SearchResultAdapter adapter;
	
	SearchDetailClickListener2(SearchResultAdapter searchResultAdapter,
			SearchResultItemBean item2) {
		adapter = searchResultAdapter;
		item = item2;
	}
	
	@Override
	public final void onClick(View v) {
		new ActionStatistic.Builder().addType(StatisticUtil.StatisticRecordAction.srhmo).builder().runStatistics();
		
		Intent intent = new Intent(adapter.context, SearchDetailActivity.class);
		intent.putExtra("search_type", item.getListType());
		// The query is set by fillResults for each non-null result; if nothing has been filled
		// yet, it is null.
		intent.putExtra("query", adapter.query);
		intent.putExtra("title", item.gethTitle());

		intent.putExtra("ifeng.page.attribute.ref", StatisticUtil.SpecialPageId.srh.toString());
		adapter.context.startActivity(intent);
	}

}

/*
 * Opens the search detail screen for the tag at the position captured at bind, but only when the
 * adapter's context is a SearchNewsActivity. It sends the tag's content as both query and title,
 * with search type 2 and a page reference extra. The position is read from items at click time, so
 * the list must still hold that index.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.activity.SearchDetailActivity;
import com.tortemex.news2.activity.SearchNewsActivity;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;

final class SearchDetailClickListener implements View.OnClickListener {

	final SearchHistoryAdapter adapter;
	final int position;
	
	SearchDetailClickListener(SearchHistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.context instanceof SearchNewsActivity) {
			Intent intent = new Intent(adapter.context, SearchDetailActivity.class);
			intent.putExtra("ifeng.page.attribute.ref", StatisticPageType.noid
					.toString());
			intent.putExtra("search_type", 2);
			intent.putExtra("query", adapter.items.get(position).getContent());
			intent.putExtra("title", adapter.items.get(position).getContent());
			
			adapter.context.startActivity(intent);
		}
	}
}

/*
 * Forwards a click on a category row's check area to the hosting context. SearchResultAdapter
 * attaches this listener only when that context implements SearchItemClickListener2, which the
 * cast below needs.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.bean.SearchResultItemBean;

final class SearchItemClickListener implements View.OnClickListener {
	final SearchResultItemBean item;
	final SearchResultAdapter adapter;
	
	SearchItemClickListener(SearchResultAdapter searchResultAdapter,
			SearchResultItemBean item2) {
		adapter = searchResultAdapter;
		item = item2;
	}

	@Override
	public final void onClick(View v) {
		((SearchItemClickListener2) adapter.context).onSearchItemClick(item);
	}

}

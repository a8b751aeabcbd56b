/*
 * Forwards a click on a recent-keyword row to the adapter's SelectListener with the stored
 * keyword; nothing happens while no listener is set.
 */
package unnamed;

import android.view.View;

final class KeywordClickListener implements View.OnClickListener {

	final ProvinceAdapter adapter;
	final String keyword;

	KeywordClickListener(ProvinceAdapter adapter, String keyword) {
		this.adapter = adapter;
		this.keyword = keyword;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.listener != null)
			adapter.listener.onKeywordSelected(keyword);
	}
}

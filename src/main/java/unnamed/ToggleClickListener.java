/*
 * On click, toggles the subscription of the tag at the position captured at bind, with toggle true
 * so the channel is added or removed, a toast shows and the holder's icon is swapped.
 */
package unnamed;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {

	final SearchHistoryAdapter adapter;
	final int position;
	final SearchViewHolder holder;

	ToggleClickListener(SearchHistoryAdapter adapter, int position, SearchViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		adapter.toggleChannel(adapter.items.get(position), holder.toggleIcon, true);
	}
}

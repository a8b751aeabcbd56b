/*
 * Game detail adapter that pairs each item with its own GiftAdapter built from that item's gifts.
 * It keeps items and childAdapters growing together index by index, and its refresh notifies every
 * child adapter before the outer list.
 */
package unnamed;

import android.content.Context;

import com.tortemex.android.games.bean.GameDetail;

import java.util.ArrayList;
import java.util.List;

public final class GroupedGameDetailAdapter extends GameDetailAdapter {
	private List<GiftAdapter> childAdapters = new ArrayList<GiftAdapter>();

	public GroupedGameDetailAdapter(Context context, GiftFragment host) {
		super(context, host);
	}

	@Override
	protected final GiftAdapter getChildAdapter(int index) {
		// An index above the list size or below zero gets a new GiftAdapter with null gifts
		// instead of a stored one.
		if ((this.childAdapters.size() < index) || (index < 0)) {
			return new GiftAdapter(this.context, this.host, null);
		}
		return this.childAdapters.get(index);
	}

	@Override
	public final void setItems(List<GameDetail> items) {
		this.items = new ArrayList<GameDetail>();
		this.childAdapters = new ArrayList<GiftAdapter>();
		addItems(items);
	}

	@Override
	public final void addItems(List<GameDetail> items) {
		if (items != null) {
			try {
				// Each item and its child adapter are added together, so if an exception stops the
				// loop, the two lists still line up.
				for (GameDetail one : items) {
					this.items.add(one);
					this.childAdapters.add(new GiftAdapter(this.context, this.host, one.gifts));

				}
			} catch (Exception e) {
			}
		}
		refresh();
	}

	@Override
	public final void refresh() {
		for (GiftAdapter childAdapter : this.childAdapters) {
			childAdapter.notifyDataSetChanged();
		}
		notifyDataSetChanged();
	}
}

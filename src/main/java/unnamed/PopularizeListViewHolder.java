/*
 * Holds one section row's label, "more" link and grid, stored as the row's tag by
 * PopularizeListAdapter.getView.
 */
package unnamed;

import android.widget.GridView;
import android.widget.TextView;

final class PopularizeListViewHolder {
    final PopularizeListAdapter adapter;
    public TextView labelView;
    public TextView moreView;
    public GridView gridView;

    PopularizeListViewHolder(PopularizeListAdapter adapter) {
        this.adapter = adapter;
    }
}

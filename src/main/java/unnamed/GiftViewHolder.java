/*
 * Holds one gift row's child views, stored as the row's tag by GiftAdapter.getView so recycled
 * rows reuse them.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

final class GiftViewHolder {
    final GiftAdapter adapter;
    public TextView titleView;
    public TextView infoView;
    public Button operateButton;
    public TextView freeCodeCountView;

    GiftViewHolder(GiftAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Caches the title, more-comments container and divider of a group title row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class GroupHeaderViewHolder {
    public TextView titleView;
    public ViewGroup moreView;
    public View dividerView;
}

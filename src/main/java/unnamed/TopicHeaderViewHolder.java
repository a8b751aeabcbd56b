/*
 * Holder with the same heading lookup as the loading header holder, except that its footer goes to
 * an AdvancedCellHolder and nothing is hidden.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import com.tortemex.news2.R;

public final class TopicHeaderViewHolder implements ViewHolder {
    public View container;
    public TextView titleView;
    public TextView subtitleView;
    public View footer;
    public AdvancedCellHolder helper;

    @Override
    public final void bindView(final View rootView) {
        // Title and subtitle are searched only inside heading_container, so views with the same
        // ids elsewhere in the root are never picked up.
        container = rootView.findViewById(R.id.heading_container);
        titleView = (TextView) container.findViewById(R.id.title);
        subtitleView = (TextView) container.findViewById(R.id.subtitle);

        footer = rootView.findViewById(R.id.footer);
        helper = new AdvancedCellHolder();
        helper.attach(footer);
    }
}

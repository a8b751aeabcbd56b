/*
 * Holder for a topic header with a footer. Title and subtitle are looked up inside
 * heading_container, and the footer is handed to a CompactCellHolder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import com.tortemex.news2.R;

public final class TopicHeaderLoadingViewHolder implements ViewHolder {
    public View container;
    public TextView titleView;
    public TextView subtitleView;
    public View footer;
    public CompactCellHolder helper;

    @Override
    public final void bindView(final View rootView) {
        container = rootView.findViewById(R.id.heading_container);
        titleView = (TextView) container.findViewById(R.id.title);
        subtitleView = (TextView) container.findViewById(R.id.subtitle);

        footer = rootView.findViewById(R.id.footer);
        helper = new CompactCellHolder();
        helper.attach(footer);
        // INVISIBLE hides the source text but, unlike GONE, keeps its layout space, so the footer
        // does not shift.
        helper.sourceText.setVisibility(View.INVISIBLE);
    }
}

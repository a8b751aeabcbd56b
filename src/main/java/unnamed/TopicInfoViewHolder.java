/*
 * Holder for a topic info block. It makes the root visible, then finds by id the header texts, the
 * content container, the date and the two info-bar texts.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.tortemex.news2.R;

public final class TopicInfoViewHolder implements ViewHolder {
    public View header;
    public TextView titleView;
    public TextView subtitleView;
    public ViewGroup contentGroup;
    public View contentContainer;
    public TextView dateView;
    public View infoBar;
    public TextView leftText;
    public TextView rightText;
    public View rootView;

    @Override
    public final void bindView(final View rootView) {
        this.rootView = rootView;
        // The root is forced visible on every bind, so a root hidden earlier shows again once it
        // is rebound.
        rootView.setVisibility(View.VISIBLE);

        header = rootView.findViewById(R.id.heading_container);
        titleView = (TextView) header.findViewById(R.id.title);
        subtitleView = (TextView) header.findViewById(R.id.subtitle);

        // contentGroup and contentContainer point to the same content_container view, one cast to
        // ViewGroup and one kept as a plain View.
        contentGroup = (ViewGroup) rootView.findViewById(R.id.content_container);
        contentContainer = rootView.findViewById(R.id.content_container);
        dateView = (TextView) rootView.findViewById(R.id.info_date);

        infoBar = rootView.findViewById(R.id.info_bar);
        leftText = (TextView) infoBar.findViewById(R.id.left_text);
        rightText = (TextView) infoBar.findViewById(R.id.right_text);
    }
}

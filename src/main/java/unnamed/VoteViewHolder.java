/*
 * Holder for a vote block with four parts: a heading with fixed title text, a guest section whose
 * comment header is hidden, a content area with avatar, icon, count, time and status views, and a
 * button row. Each child is looked up inside its own section, not across the whole root.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.tortemex.news2.R;

public final class VoteViewHolder implements ViewHolder {
    public View rootView;
    public View headerView;
    public TextView titleView;
    public TextView subtitleView;
    public View sectionView;
    public TextView nameText;
    public TextView detailText;
    public View contentView;
    public ImageView avatarView;
    public ImageView iconView;
    public TextView countText;
    public TextView timeText;
    public TextView statusText;
    public View buttonRow;
    public Button actionButton;

    @Override
    public final void bindView(final View rootView) {
        this.rootView = rootView;

        headerView = rootView.findViewById(R.id.heading_container);
        titleView = (TextView) headerView.findViewById(R.id.title);
        subtitleView = (TextView) headerView.findViewById(R.id.subtitle);
        // The heading title is a fixed string set at bind time, not taken from item data.
        titleView.setText("民调");

        sectionView = rootView.findViewById(R.id.guest_section);
        // Searching only within guest_section keeps this title lookup apart from the heading's
        // view with the same id.
        nameText = (TextView) sectionView.findViewById(R.id.title);
        detailText = (TextView) sectionView.findViewById(2131297121);
        // GONE removes header_comment from layout entirely, so it takes no space.
        sectionView.findViewById(R.id.header_comment).setVisibility(View.GONE);

        contentView = rootView.findViewById(R.id.guest_content);
        avatarView = (ImageView) contentView.findViewById(R.id.guest_avatar);
        iconView = (ImageView) contentView.findViewById(R.id.content_icon);
        countText = (TextView) contentView.findViewById(R.id.content_count_text);
        timeText = (TextView) contentView.findViewById(R.id.content_time_text);
        statusText = (TextView) contentView.findViewById(R.id.content_status);

        buttonRow = rootView.findViewById(R.id.guest_entry);
        actionButton = (Button) buttonRow.findViewById(R.id.entry_button);
    }
}

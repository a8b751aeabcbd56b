/*
 * Holder for a topic focus item. bindView looks up, by id under the root, the image, the title
 * area, and the title, subtitle and comment-count texts, so the layout must contain every one of
 * them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.TopicFocusImageView;

public final class TopicFocusViewHolder implements ViewHolder {
    public View container;
    public TopicFocusImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView countView;

    @Override
    public final void bindView(final View rootView) {
        imageView = (TopicFocusImageView) rootView.findViewById(R.id.topic_image);
        container = rootView.findViewById(R.id.topic_title_area);
        titleView = (TextView) rootView.findViewById(R.id.topic_title);
        subtitleView = (TextView) rootView.findViewById(R.id.topic_subtitle);
        countView = (TextView) rootView.findViewById(R.id.topic_comment_cnt);
    }
}

/*
 * Binds and pre-styles one block of a post list: a header, a single post row and a footer.
 * bindView sets the fixed parts once: the header title text, background and divider colors, hidden
 * tag, badge and essence views, and the time font. Later binding then only fills texts and images
 * through the public fields.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltavia.view.RecyclingImageView;
import com.tortemex.news2.R;

public final class HotPostHolder implements ViewHolder {
    public View headerLayout;
    public TextView headerTitle;
    public TextView headerMore;
    public View contentLayout;
    public RecyclingImageView avatar;
    public TextView title;
    public TextView replyCount;
    public TextView tagText;
    public TextView badgeText;
    public TextView author;
    public TextView timeText;
    public ImageView arrow;
    public View divider;
    public View footerLayout;

    @Override
    public void bindView(View view) {
        // The typeface is loaded from the app assets on every bindView call. The font file must be
        // present in assets, or createFromAsset fails.
        final Typeface fontFace = Typeface.createFromAsset(view.getContext().getAssets(), "GOTHIC_0.TTF");
        headerLayout = view.findViewById(R.id.community_header_layout);
        // Header children are searched inside headerLayout, so the row must contain
        // community_header_layout, or this line throws NullPointerException.
        headerTitle = (TextView) headerLayout.findViewById(R.id.tv_header_title);
        headerMore = (TextView) headerLayout.findViewById(R.id.tv_header_weather);
        headerTitle.setText("热门跟帖");

        contentLayout = view.findViewById(R.id.post_list_item);
        contentLayout.findViewById(R.id.hot_post_top_divider).setBackgroundColor(Color.LTGRAY);
        contentLayout.setBackgroundColor(view.getContext().getResources().getColor(R.color.common_bg_card));
        avatar = (RecyclingImageView) contentLayout.findViewById(R.id.post_avatar);
        title = (TextView) contentLayout.findViewById(R.id.post_title);
        replyCount = (TextView) contentLayout.findViewById(R.id.post_reply_count);
        replyCount.setTextColor(view.getContext().getResources().getColor(R.color.post_reply_count_color));

        tagText = (TextView) contentLayout.findViewById(R.id.post_tag);
        // The tag, badge and essence views start GONE, so they take no space. Binding code must
        // set them VISIBLE to show them.
        tagText.setVisibility(View.GONE);
        badgeText = (TextView) contentLayout.findViewById(R.id.post_badge);
        badgeText.setVisibility(View.GONE);
        contentLayout.findViewById(R.id.post_essence).setVisibility(View.GONE);

        author = (TextView) contentLayout.findViewById(R.id.post_author);
        timeText = (TextView) contentLayout.findViewById(R.id.post_time);
        timeText.setTypeface(fontFace);
        arrow = (ImageView) contentLayout.findViewById(R.id.post_arrow);

        // Only the bottom divider is kept in a field; the top divider is just colored light gray
        // above and then left alone.
        divider = contentLayout.findViewById(R.id.hot_post_bottom_divider);

        footerLayout = view.findViewById(R.id.community_footer_layout);
    }
}

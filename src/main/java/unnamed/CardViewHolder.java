/*
 * Looks up a card's title, thumbnail, source icon and subtitle views once, in the constructor, so
 * callers can reuse them when binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.R;

public final class CardViewHolder {
    public TextView titleView, subtitleView;
    public ImageView thumbnailView, iconView;
    public CardViewHolder(View view) {
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
        this.iconView = (ImageView) view.findViewById(R.id.source_icon);
        // The subtitle is the view with id comment, not a view named subtitle.
        this.subtitleView = (TextView) view.findViewById(R.id.comment);
    }
}

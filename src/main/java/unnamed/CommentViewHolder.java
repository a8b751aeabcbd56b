/*
 * Caches the child views of one comment row. CommentListAdapter stores it as the row's tag when
 * the row is first inflated and reads it back each time a recycled row is rebound.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.widget.FloorView;
import com.jaltavia.view.RecyclingImageView;

final class CommentViewHolder {
    public TextView locationView;
    public TextView levelView;
    public TextView nameView;
    public TextView levelBadgeView;
    public TextView bodyView;
    public FloorView floorView;
    public TextView uptimesView;
    public ImageView upIcon;
    public View upContainer;
    public RecyclingImageView avatarView;
    public View dividerView;
}

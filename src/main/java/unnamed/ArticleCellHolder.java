/*
 * Caches the twelve child views of an article list cell when CellHolder.attach calls bindViews.
 * StatisticClickListener later uses titleText, through ColorResetTask, to grey the title of a read
 * article.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.R;

public final class ArticleCellHolder extends CellHolder {

    public TextView titleText;
    public View bottomDivider;
    public TextView sourceText;
    public View dividerView;
    public TextView commentCountText;
    public ImageView thumbnailImage;
    public TextView dateText;
    public TextView topicText;
    public TextView tagText;
    public ViewGroup imageContainer;
    public ImageView playIcon;
    public TextView countText;

    @Override
    protected final void bindViews(View view) {
        this.bottomDivider = view.findViewById(R.id.bottomDivider);
        this.titleText = (TextView) view.findViewById(R.id.title);
        this.sourceText = (TextView) view.findViewById(R.id.sourceText);
        this.thumbnailImage = (ImageView) view.findViewById(R.id.thumbnailImage);
        this.dateText = (TextView) view.findViewById(R.id.timeText);
        this.topicText = (TextView) view.findViewById(R.id.topicText);
        this.tagText = (TextView) view.findViewById(R.id.tagText);
        // The imgContainer id must be a ViewGroup in the layout, or this cast throws.
        this.imageContainer = (ViewGroup) view.findViewById(R.id.imgContainer);
        this.playIcon = (ImageView) view.findViewById(R.id.share_icon);
        this.commentCountText = (TextView) view.findViewById(R.id.share_count);
        this.dividerView = view.findViewById(R.id.share_icon_wrapper);
        this.countText = (TextView) view.findViewById(R.id.summaryText);
    }

}

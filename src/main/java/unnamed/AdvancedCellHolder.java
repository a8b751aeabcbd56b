/*
 * Caches the child views of one inflated list cell in public fields, so code that binds data can
 * fill them on each reuse without repeated lookups. CellHolder.attach calls bindViews once with
 * the cell's root view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.AutoResizeTextView;

public final class AdvancedCellHolder extends CellHolder {

    public View contentView;
    public TextView titleText;
    public View commentBar;
    public View shareBar;
    public TextView commentBarCount;
    public AutoResizeTextView headlineText;
    public TextView sourceText;
    public TextView timeText;
    public ImageView avatarImage;
    public View avatarLayout;
    public ImageView badgeIcon;
    public TextView nameText;
    public ImageView statusIcon;
    public TextView extraTextOne;
    public TextView extraTextTwo;
    public ImageView photoOne;
    public ImageView photoTwo;
    public View footerView;
    public ImageView thumbOne;
    public ImageView thumbTwo;
    public View moreView;
    public TextView summaryText;
    public View tagView;
    public ImageView iconImage;

    /**
     * Fills all 24 fields from the given root. A field stays null when its id is absent from the
     * inflated layout, because findViewById returns null. A null root throws NullPointerException.
     */
    @Override
    public final void bindViews(View view) {
        // Several fields are read from ids with other names: titleText from sourceText, sourceText
        // from timeText, timeText from topicText, nameText from tagText, statusIcon from
        // share_icon and commentBarCount from share_count. Code that fills them must go by these
        // ids.
        this.titleText = (TextView) view.findViewById(R.id.sourceText);
        this.commentBar = view.findViewById(R.id.commentBar);
        this.shareBar = view.findViewById(R.id.share_icon_wrapper);
        // The title id must resolve to an AutoResizeTextView in the layout, otherwise this cast
        // throws ClassCastException.
        this.headlineText = (AutoResizeTextView) view.findViewById(R.id.title);
        this.sourceText = (TextView) view.findViewById(R.id.timeText);
        this.timeText = (TextView) view.findViewById(R.id.topicText);
        this.avatarImage = (ImageView) view.findViewById(R.id.imgAvatar);
        this.avatarLayout = view.findViewById(R.id.name_layout);
        this.iconImage = (ImageView) view.findViewById(R.id.name_icon);
        this.badgeIcon = (ImageView) view.findViewById(R.id.status1);
        this.nameText = (TextView) view.findViewById(R.id.tagText);
        this.statusIcon = (ImageView) view.findViewById(R.id.share_icon);
        this.commentBarCount = (TextView) view.findViewById(R.id.share_count);
        this.contentView = view.findViewById(R.id.contentView);
        this.extraTextOne = (TextView) view.findViewById(R.id.extraTextOne);
        this.extraTextTwo = (TextView) view.findViewById(R.id.extraTextTwo);
        this.photoOne = (ImageView) view.findViewById(R.id.imageView);
        this.photoTwo = (ImageView) view.findViewById(R.id.photoTwo);
        this.footerView = view.findViewById(R.id.footerView);
        this.thumbOne = (ImageView) view.findViewById(R.id.thumbOne);
        this.thumbTwo = (ImageView) view.findViewById(R.id.thumbTwo);
        this.moreView = view.findViewById(R.id.moreView);
        this.summaryText = (TextView) view.findViewById(R.id.summaryText);
        // tagView is taken from the adTag id.
        this.tagView = view.findViewById(R.id.adTag);
    }

}

/*
 * Holds the child views of a non-renderer search row, so bindView looks them up once per view;
 * which fields are non-null depends on that row's layout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SearchViewHolder2 {

    public TextView titleView;
    public TextView itemTitleView;
    public TextView cateTitleView;
    LinearLayout sectionLayout;
    ImageView sectionIcon;
    public ImageView logoFrame;
    public ImageView logoView;
    public TextView cateNameView;
    public TextView descriptionView;
    public RelativeLayout itemLayout;
    public ImageView arrowIcon;
    public ImageView checkIcon;
    public LinearLayout checkLayout;
}

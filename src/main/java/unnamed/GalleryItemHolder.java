/*
 * Caches the child views of a gallery-style list row so an adapter can fill them without repeated
 * lookups. bindView must run once on an inflated row before any field is read. It fills a top
 * group (image, title, icon), a bottom group (second image, summary text and icon), a footer with
 * two texts, and a divider.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.GalleryListRecyclingImageView;

public final class GalleryItemHolder implements ViewHolder {
    public View topView;
    public GalleryListRecyclingImageView leftImage;
    public ImageView thumbIcon;
    public TextView titleText;

    public View bottomView;
    public GalleryListRecyclingImageView rightImage;
    public ImageView summaryIcon;
    public TextView summaryText;

    public View footerView;

    public TextView footerLeftText;
    public TextView footerRightText;
    public View divider;

    @Override
    public void bindView(View view) {
        topView = view.findViewById(R.id.layout_item_topView);
        leftImage = (GalleryListRecyclingImageView) view.findViewById(R.id.layout_item_left);
        titleText = (TextView) view.findViewById(R.id.layout_item_right_title);
        thumbIcon = (ImageView) view.findViewById(R.id.layout_item_menu_img);

        bottomView = view.findViewById(R.id.layout_item_bottom);
        rightImage = (GalleryListRecyclingImageView) view.findViewById(R.id.layout_item_right_img);
        summaryText = (TextView) view.findViewById(R.id.flash_item_summary);
        summaryIcon = (ImageView) view.findViewById(R.id.flash_item_summary_icon);

        footerView = view.findViewById(R.id.gallery_footer);
        // Both texts are looked up inside footerView, so these ids resolve to the footer's own
        // children. A row with no gallery_footer view makes this line throw NullPointerException.
        footerLeftText = (TextView) footerView.findViewById(R.id.tv_header_title);
        footerRightText = (TextView) footerView.findViewById(R.id.tv_header_weather);

        /** 分割线 **/
        divider = view.findViewById(R.id.divider);
    }
}

/*
 * Renders a gallery cell, view type 7, in the channel_item_gallery layout with a
 * GalleryCellHolder. It binds only the date into the title text and the thumbnail into the photo
 * image, and the channel argument goes unused.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;

public final class TitleOnlyRenderer extends ItemRenderer {

    @Override
    public int getLayoutId() {
        return R.layout.channel_item_gallery;
    }

    @Override
    protected void bindHolder(Context context, CellHolder holder, Object object, Channel channel) {
        GalleryCellHolder galleryHolder = (GalleryCellHolder) holder;
        TextView titleText = galleryHolder.titleText;
        View rootView = galleryHolder.rootView;
        ItemClickHandler.bindDate(object, titleText);
        ItemClickHandler.bindThumbnail(context, object, galleryHolder.photoImage);
    }

    @Override
    protected CellHolder createHolder() {
        return new GalleryCellHolder();
    }
}

/*
 * Reloads a slide image when the no-image placeholder is tapped. It builds a bitmap request for
 * the slide's image URL aimed at the holder's photo view, then hands that request to the app file
 * cache with an ImageLoadCallback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.SlideItem;

final class ImageRetryClickListener implements View.OnClickListener {

    PhotoPageViews holder;
    private SlideItem item;
    final SlidePhotoAdapter adapter;

    public ImageRetryClickListener(SlidePhotoAdapter adapter, PhotoPageViews holder, SlideItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    private void reloadImage() {
        DataRequest bmpRequest = new DataRequest(
                item.getImage(), holder.photoView, Bitmap.class, adapter.context);
        IfengNewsApp.getFileCache().load(bmpRequest, new ImageLoadCallback(this));
    }

    @Override
    public final void onClick(View p1) {
        // The view tag is read as an Integer. SlidePhotoAdapter sets 1 on the no-image placeholder
        // and 2 on the normal one, so 1 reloads and 2 is ignored here.
        switch ((Integer) p1.getTag()) {
            case 1: {
                reloadImage();
                break;
            }
            case 4: {
                reloadImage();
                break;
            }
        }
    }

}

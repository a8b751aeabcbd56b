/*
 * Caches the container, title and photo views of a gallery list cell once, when CellHolder.attach
 * calls bindViews. A null root leaves all three fields null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.GalleryListRecyclingImageView;

public final class GalleryCellHolder extends CellHolder {

    public View rootView;
    public TextView titleText;
    public GalleryListRecyclingImageView photoImage;

    @Override
    protected final void bindViews(View view) {
        if (view != null) {
            this.rootView = view.findViewById(R.id.container);
            this.titleText = (TextView) view.findViewById(R.id.galleryTitle);
            this.photoImage = (GalleryListRecyclingImageView) view.findViewById(R.id.photoImageView);
        }
    }

}

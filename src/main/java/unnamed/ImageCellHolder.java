/*
 * Caches the container, image, title, subtitle and icon views of an image list cell, looked up
 * once when CellHolder.attach calls bindViews.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.R;

public final class ImageCellHolder extends CellHolder {

    public View container;
    public ImageView image;
    public TextView titleText;
    public TextView subtitleText;
    public ImageView icon;

    @Override
    protected final void bindViews(View view) {
        // A null root leaves all five fields null instead of throwing.
        if (view != null) {
            this.container = view.findViewById(R.id.container);
            this.image = (ImageView) view.findViewById(R.id.image);
            this.titleText = (TextView) view.findViewById(R.id.title);
            this.subtitleText = (TextView) view.findViewById(R.id.subTitle);
            this.icon = (ImageView) view.findViewById(R.id.iconImage);
        }
    }

}

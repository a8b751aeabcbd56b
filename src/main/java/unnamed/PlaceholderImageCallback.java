package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.tortemex.news2.R;

/**
 * Shows a default photo when loading fails and makes the view visible on success. The start of a
 * load leaves the view unchanged.
 */
final class PlaceholderImageCallback implements ImageLoadListener3 {
    @Override
    public final void onLoadFailed(ImageView view) {
        view.setImageResource(R.drawable.default_photo);
    }

    @Override
    public final void onLoadComplete(ImageView view, BitmapDrawable drawable) {
        view.setImageDrawable(drawable);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadComplete(ImageView view, BitmapDrawable drawable, Context ctx) {
        view.setImageDrawable(drawable);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadStart(ImageView view) {
    }
}

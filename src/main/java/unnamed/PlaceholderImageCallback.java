package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.tortemex.news2.R;

/**
 * Shows a default photo when loading fails and makes the view visible on success. A cancelled load
 * leaves the view unchanged.
 */
final class PlaceholderImageCallback implements ImageViewLoadListener {
    @Override
    public final void onLoadFailed(ImageView view) {
        view.setImageResource(R.drawable.default_photo);
    }

    @Override
    public final void onLoadSuccess(ImageView view, BitmapDrawable drawable) {
        view.setImageDrawable(drawable);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadSuccessWithContext(ImageView view, BitmapDrawable drawable, Context ctx) {
        view.setImageDrawable(drawable);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadCancel(ImageView view) {
    }
}

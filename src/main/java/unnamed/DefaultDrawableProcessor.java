package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads an image into its view with a default drawable that shows while loading, when the load
 * fails and when nothing came. Subclasses change onPreLoad and onLoaded.
 */
public class DefaultDrawableProcessor implements ImageLoadListener3 {

    private final Drawable defaultDrawable;

    public DefaultDrawableProcessor(Drawable defaultDrawable) {
        this.defaultDrawable = defaultDrawable;
    }

    public void onPreLoad(ImageView view) {
        showDefault(view);
    }

    public void onLoaded(ImageView view, BitmapDrawable drawable) {
        if (drawable == null) {
            showDefault(view);
        } else {
            view.setImageDrawable(drawable);
        }
    }

    public void onLoaded(ImageView view, BitmapDrawable drawable, Context context) {
        onLoaded(view, drawable);
    }

    @Override
    public final void onLoadStart(ImageView view) {
        onPreLoad(view);
    }

    @Override
    public final void onLoadComplete(ImageView view, BitmapDrawable drawable) {
        onLoaded(view, drawable);
    }

    @Override
    public final void onLoadComplete(ImageView view, BitmapDrawable drawable, Context context) {
        onLoaded(view, drawable, context);
    }

    @Override
    public final void onLoadFailed(ImageView view) {
        showDefault(view);
    }

    private void showDefault(ImageView view) {
        if (defaultDrawable != null) {
            view.setImageDrawable(defaultDrawable);
        }
    }
}

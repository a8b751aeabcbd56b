package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows a loaded image in its view (extra is the request's extra data, when it has any), or clears
 * the view when the load failed.
 */
public interface ImageDisplayer {

    void display(ImageView view, Drawable drawable);

    void display(ImageView view, Drawable drawable, Object extra);

    void clear(ImageView view);
}

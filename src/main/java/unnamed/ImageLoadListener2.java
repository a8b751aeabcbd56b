/*
 * Called with the target ImageView and its loaded drawable once an image is ready.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public interface ImageLoadListener2 {
    void onImageLoaded(ImageView view, BitmapDrawable drawable);
}

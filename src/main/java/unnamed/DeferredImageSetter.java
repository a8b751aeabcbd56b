package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tortemex.news2.widget.SlideView;

/**
 * Sets an image that finished loading while the slide view was touched, once the touch event is
 * handled; a null drawable clears the image.
 */
public final class DeferredImageSetter implements Runnable {

    final SlideView slideView;
    final ImageView imageView;
    final BitmapDrawable drawable;

    public DeferredImageSetter(SlideView slideView, ImageView imageView, BitmapDrawable drawable) {
        this.slideView = slideView;
        this.imageView = imageView;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (imageView == null) {
            return;
        }
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageBitmap(null);
        }
    }
}

package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/**
 * Shows a loaded image; one that came from the network fades in over 300 ms. Subclasses add to
 * onLoadCompleteWithFade.
 */
public abstract class ImageFadeListener implements ImageLoadListener3 {

    @Override
    public void onLoadStart(ImageView view) {
    }

    @Override
    public final void onLoadComplete(ImageView view, BitmapDrawable drawable) {
        onLoadCompleteWithFade(view, drawable);
    }

    @Override
    public final void onLoadComplete(ImageView view, BitmapDrawable drawable, Context context) {
        onLoadCompleteWithFade(view, drawable, context);
    }

    @Override
    public void onLoadFailed(ImageView view) {
    }

    public void onLoadCompleteWithFade(ImageView view, BitmapDrawable result) {
        view.setImageDrawable(result);
    }

    public void onLoadCompleteWithFade(ImageView view, BitmapDrawable result, Context context) {
        view.setImageDrawable(result);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(300);
        view.startAnimation(fade);
    }
}

/*
 * Fills an ImageView for the atlas module as an image loader reports progress: a fixed placeholder
 * bitmap at start, the loaded bitmap on completion, and the placeholder again when completion
 * brings no drawable. The three-argument completion also plays a fixed animation when a Context is
 * given; onLoadFailed does nothing, so the placeholder stays.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tortemex.news2.plot_module.PlotAtlasModule;

public final class AtlasImageCallback implements ImageLoadListener3 {
    final PlotAtlasModule module;

    public AtlasImageCallback(PlotAtlasModule module) {
        this.module = module;
    }

    @Override
    public final void onLoadStart(ImageView img) {
        // The placeholder resource must be a BitmapDrawable, or the cast throws
        // ClassCastException.
        img.setImageBitmap(((BitmapDrawable) this.module.getResources().getDrawable(2130838126)).getBitmap());
    }

    @Override
    public final void onLoadComplete(ImageView img, BitmapDrawable drawable) {
        if (drawable == null) {
            img.setImageBitmap(((BitmapDrawable) this.module.getResources().getDrawable(2130838126)).getBitmap());
        } else {
            img.setImageBitmap(drawable.getBitmap());
        }
    }

    @Override
    public final void onLoadComplete(ImageView img, BitmapDrawable drawable, Context context) {
        if (drawable == null) {
            img.setImageBitmap(((BitmapDrawable) this.module.getResources().getDrawable(2130838126)).getBitmap());
            return;
        }
        img.setImageBitmap(drawable.getBitmap());
        // A null context skips the animation but the bitmap is still shown.
        if (context != null) {
            img.startAnimation(AnimationUtils.loadAnimation(context, 2130968579));
        }
    }

    @Override
    public final void onLoadFailed(ImageView img) {
    }
}

/*
 * Fills title images for the multi-title view from an image loader: a fixed placeholder bitmap at
 * start and when completion brings no drawable, and the loaded drawable otherwise. When a Context
 * is given, the three-argument completion also plays a fixed animation. onLoadFailed does nothing,
 * so the placeholder stays.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tortemex.news2.plot_module.PlotMutilTitle;

public final class TitleImageCallback implements ImageLoadListener3 {
    final PlotMutilTitle title;

    public TitleImageCallback(PlotMutilTitle title) {
        this.title = title;
    }

    @Override
    public final void onLoadStart(ImageView view) {
        // The placeholder resource must be a BitmapDrawable, or the cast throws
        // ClassCastException.
        view.setImageBitmap(((BitmapDrawable) this.title.getResources().getDrawable(2130838136)).getBitmap());
    }

    @Override
    public final void onLoadComplete(ImageView view, BitmapDrawable drawable) {
        if (drawable == null) {
            view.setImageBitmap(((BitmapDrawable) this.title.getResources().getDrawable(2130838136)).getBitmap());
        } else {
            view.setImageDrawable(drawable);
        }
    }

    @Override
    public final void onLoadComplete(ImageView view, BitmapDrawable drawable, Context context) {
        if (drawable == null) {
            view.setImageBitmap(((BitmapDrawable) this.title.getResources().getDrawable(2130838136)).getBitmap());
            return;
        }
        view.setImageDrawable(drawable);
        if (context != null) {
            view.startAnimation(AnimationUtils.loadAnimation(context, 2130968579));
        }
    }

    @Override
    public final void onLoadFailed(ImageView view) {
    }
}

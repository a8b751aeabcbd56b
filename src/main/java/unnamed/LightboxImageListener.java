/*
 * Load listener that switches one lightbox row between the RecyclingImageView placeholder and the
 * target view. When loading starts, the target is hidden and the placeholder shown. When loading
 * completes with a drawable, the target is filled and shown and the placeholder hidden.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

final class LightboxImageListener implements ImageLoadListener3 {
    final LightboxAdapter adapter;
    final ImageViewHolder holder;

    LightboxImageListener(LightboxAdapter adapter, ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onLoadStart(ImageView view) {
        view.setVisibility(View.INVISIBLE);
        this.holder.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadComplete(ImageView view, BitmapDrawable drawable) {
        // A null drawable leaves the placeholder visible and the target hidden.
        if (drawable != null) {
            view.setVisibility(View.VISIBLE);
            this.holder.imageView.setVisibility(View.INVISIBLE);
            view.setImageDrawable(drawable);
        }

    }

    @Override
    public final void onLoadComplete(ImageView view, BitmapDrawable drawable, Context context) {
        this.onLoadComplete(view, drawable);
        // This overload also plays an animation from the given context after the switch, even when
        // the drawable was null.
        view.startAnimation(AnimationUtils.loadAnimation(context, 2130968579));
    }

    /**
     * On failure nothing changes, so the placeholder stays visible.
     */
    @Override
    public final void onLoadFailed(ImageView view) {
    }
}

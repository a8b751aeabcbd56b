/*
 * Shows head images for the layer through an image loader: a placeholder resource while loading,
 * and again whenever the result is null or holds a recycled bitmap, otherwise the loaded drawable.
 * onLoadFailed does nothing, so the placeholder set at start stays.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tortemex.news2.photo_text_live.view.HeadLayer;

public final class HeadImageCallback implements ImageLoadListener3 {
    final HeadLayer layer;

    public HeadImageCallback(HeadLayer layer) {
        this.layer = layer;
    }

    @Override
    public final void onLoadStart(ImageView view) {
        view.setImageResource(2130838089);
    }

    @Override
    public final void onLoadComplete(ImageView view, BitmapDrawable bitmapDrawable) {
        // A recycled bitmap can no longer be drawn, so it is treated like a missing result.
        if (bitmapDrawable == null || (bitmapDrawable.getBitmap() != null && bitmapDrawable.getBitmap().isRecycled())) {
            view.setImageResource(2130838089);
        } else {
            view.setImageDrawable(bitmapDrawable);
        }
    }

    @Override
    public final void onLoadComplete(ImageView view, BitmapDrawable bitmapDrawable, Context context) {
        if (bitmapDrawable == null || (bitmapDrawable.getBitmap() != null && bitmapDrawable.getBitmap().isRecycled())) {
            view.setImageResource(2130838089);
            return;
        }
        view.setImageDrawable(bitmapDrawable);
        if (context != null && !Build.MODEL.equals("MI 1S")) {
            // The fade-in animation is looked up by name in the caller's package and is skipped
            // for one device model string and when no context is passed.
            view.startAnimation(AnimationUtils.loadAnimation(context, context.getResources().getIdentifier("fade_in", "anim", context.getPackageName())));
        }
    }

    @Override
    public final void onLoadFailed(ImageView view) {
    }
}

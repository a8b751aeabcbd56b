/*
 * Switches a slide between its photo view and its placeholder image as the image load proceeds.
 * SlidePhotoAdapter stores the placeholder ImageView as a tag on the photo view, keyed by the
 * slide_photo_default_normal id. Each callback does nothing when that tag is missing or when the
 * adapter's atEnd flag says the recommendation page was bound last. On start the placeholder is
 * shown; on failure the placeholder is shown and the photo hidden; on success the photo is shown
 * and the placeholder hidden, or the default background is set if no drawable arrived.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import com.tortemex.news2.R;

final class SlideImageCallback implements ImageLoadListener3 {

    final SlidePhotoAdapter adapter;

    SlideImageCallback(SlidePhotoAdapter slidePhotoAdapter) {
        adapter = slidePhotoAdapter;
    }

    @Override
    public final void onLoadFailed(ImageView imageView) {
        if ((imageView != null) && (imageView.getTag(R.drawable.slide_photo_default_normal) != null)) {
            if (!adapter.atEnd) {
                ((ImageView) imageView.getTag(R.drawable.slide_photo_default_normal)).setVisibility(View.VISIBLE);
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onLoadComplete(ImageView imageView,
                                    BitmapDrawable bitmapDrawable) {
        if ((imageView != null) &&
                (imageView.getTag(R.drawable.slide_photo_default_normal) != null)) {
            if (!adapter.atEnd) {
                imageView.setVisibility(View.VISIBLE);
                if (bitmapDrawable != null) {
                    //获取真实的imageView
                    ((ImageView) imageView.getTag(R.drawable.slide_photo_default_normal)).setVisibility(View.GONE);
                    imageView.setImageDrawable(bitmapDrawable);
                } else {
                    imageView.setBackgroundResource(R.drawable.slide_photo_default_normal);
                }
            }
        }
    }

    @Override
    public final void onLoadComplete(ImageView imageView, BitmapDrawable bitmapDrawable, Context context) {
        // Ignores the context and behaves like the two-argument overload.
        onLoadComplete(imageView, bitmapDrawable);
    }

    @Override
    public final void onLoadStart(ImageView imageView) {
        if (imageView != null && imageView.getTag(R.drawable.slide_photo_default_normal) != null && !this.adapter.atEnd) {
            ((ImageView) imageView.getTag(R.drawable.slide_photo_default_normal)).setVisibility(0);
        }
    }
}

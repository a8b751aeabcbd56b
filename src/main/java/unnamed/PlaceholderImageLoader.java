/*
 * Image load listener for ad-style image slots. While loading, on failure, or when a load yields
 * no bitmap, it shows a default background; on success it shows the loaded drawable. The
 * placeholder depends on ListItemHelper.themeType: "normal" or "custom" gets the plain bitmap, and
 * any other value, including null, gets the night bitmap passed through ListItemHelper.tintBitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import com.tortemex.news2.R;

final class PlaceholderImageLoader implements ImageLoadListener3 {
    final Context context;
    PlaceholderImageLoader(Context context){
        this.context = context;
    }
    @Override
    public void onLoadStart(ImageView imageView) {
        if (!"normal".equals(ListItemHelper.themeType) && !"custom".equals(ListItemHelper.themeType)) {
            // The drawable resource is cast to BitmapDrawable, so it must be a bitmap resource, or
            // ClassCastException is thrown.
            imageView.setImageBitmap(ListItemHelper.tintBitmap(context, ((BitmapDrawable)this.context.getResources().getDrawable(R.drawable.topic_item_default_ad_bg_night)).getBitmap()));
            return;
        }
        imageView.setImageBitmap(((BitmapDrawable)this.context.getResources().getDrawable(R.drawable.topic_item_default_ad_bg)).getBitmap());
    }

    @Override
    public void onLoadComplete(ImageView imageView, BitmapDrawable bitmapDrawable) {
        // A completed load with no drawable is treated like a load start, so the slot keeps its
        // placeholder.
        if (bitmapDrawable == null) {
            if (!"normal".equals(ListItemHelper.themeType) && !"custom".equals(ListItemHelper.themeType)) {
                imageView.setImageBitmap(ListItemHelper.tintBitmap(context, ((BitmapDrawable)this.context.getResources().getDrawable(R.drawable.topic_item_default_ad_bg_night)).getBitmap()));
                return;
            }
            imageView.setImageBitmap(((BitmapDrawable)this.context.getResources().getDrawable(R.drawable.topic_item_default_ad_bg)).getBitmap());
            return;
        }
        imageView.setImageDrawable(bitmapDrawable);
    }

    /**
     * This overload adds only the fade-in. Placeholders and tinting still use the stored context,
     * while the passed context loads alpha_fade_in; a null passed context shows the image without
     * animation.
     */
    @Override
    public void onLoadComplete(ImageView imageView, BitmapDrawable bitmapDrawable, Context context) {
        if (bitmapDrawable == null) {
            if (!"normal".equals(ListItemHelper.themeType) && !"custom".equals(ListItemHelper.themeType)) {
                imageView.setImageBitmap(ListItemHelper.tintBitmap(this.context, ((BitmapDrawable)this.context.getResources().getDrawable(R.drawable.topic_item_default_ad_bg_night)).getBitmap()));
                return;
            }
            imageView.setImageBitmap(((BitmapDrawable)this.context.getResources().getDrawable(R.drawable.topic_item_default_ad_bg)).getBitmap());
            return;
        }
        imageView.setImageDrawable(bitmapDrawable);
        if (context != null)
            imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_fade_in));
    }

    /**
     * A failed load shows the same theme-dependent placeholder as loading, so the slot does not
     * stay empty.
     */
    @Override
    public void onLoadFailed(ImageView imageView) {
        if (!"normal".equals(ListItemHelper.themeType) && !"custom".equals(ListItemHelper.themeType)) {
            imageView.setImageBitmap(ListItemHelper.tintBitmap(context, ((BitmapDrawable)this.context.getResources().getDrawable(R.drawable.topic_item_default_ad_bg_night)).getBitmap()));
            return;
        }
        imageView.setImageBitmap(((BitmapDrawable)this.context.getResources().getDrawable(R.drawable.topic_item_default_ad_bg)).getBitmap());
    }
}

/*
 * Drives the PopupLightbox views through one image load. A loading message appears in the info
 * view at start. The load then ends with either the image in the scroll view or an error message
 * in the info view. A load counts as failed when the drawable or its bitmap is null, or the bitmap
 * is recycled, and the error text depends on whether the network is connected. On success the info
 * view is hidden and the scroll view shown before the drawable is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.PopupLightbox;

/**
 * 图片加载接口实现
 */
public final class LightboxImageLoadListener implements ImageLoadListener3 {

    /**
     * 外部类引用
     */
    final PopupLightbox lightbox;


    /**
     * 构造函数
     * @param lightbox 外部类引用
     */
    private LightboxImageLoadListener(PopupLightbox lightbox) {
        this.lightbox = lightbox;
    }


    /**
     * 供外部创建实例的构造函数
     * @param lightbox 外部类引用
     * @param marker 未使用
     */
    public LightboxImageLoadListener(PopupLightbox lightbox, byte marker) {
        this(lightbox);
    }


    // 显示“正在加载图片”
    @Override
    public final void onLoadStart(ImageView v) {
        // The info view keeps this text until a completion or failure callback replaces it or
        // hides the view.
        PopupLightbox.getInfoView(lightbox).setText("正在加载图片，请稍候");
    }


    // 加载图片成功
    @Override
    public final void onLoadComplete(ImageView v, final BitmapDrawable b) {
        // Drawing a recycled bitmap throws at draw time, so a recycled bitmap is handled the same
        // way as a missing one and never reaches the image view.
        if (b == null || b.getBitmap() == null || b.getBitmap().isRecycled()) {
            if (NetworkState.isConnected()) {
                PopupLightbox.getInfoView(lightbox).setText(R.string.maxFace_parsefail);
            } else {
                PopupLightbox.getInfoView(lightbox).setText(R.string.network_not_connected);
            }
        } else {
            BitmapDrawable bitmapDrawable = b;
            // When the lightbox has no display options, the drawable is rewrapped using the
            // resources of the ImageLoader singleton's context. If DeviceUtil2.shouldCopyBitmap()
            // is true, the bitmap passes through Bitmap.createBitmap; otherwise the same bitmap is
            // wrapped in a CountingBitmapDrawable. With display options set, the loader's drawable
            // is used unchanged.
            if (PopupLightbox.getDisplayOptions(lightbox) == null) {
                if (DeviceUtil2.shouldCopyBitmap()) {
                    bitmapDrawable = new BitmapDrawable(
                            ImageLoader.getInstance().getContext().getResources(), Bitmap.createBitmap(b.getBitmap()));
                } else {
                    bitmapDrawable = new CountingBitmapDrawable(
                            ImageLoader.getInstance().getContext().getResources(), b.getBitmap());
                }
            }
            PopupLightbox.getInfoView(lightbox).setVisibility(View.GONE);
            PopupLightbox.getScrollView(lightbox).setVisibility(View.VISIBLE);
            PopupLightbox.getImageView(lightbox).setImageDrawable(bitmapDrawable);
        }
    }

    /**
     * Same checks and wrapping as the two-argument onLoadComplete. The loading animation starts only after the drawable
     * is set, and only on success.
     */
    @Override
    public final void onLoadComplete(ImageView v, final BitmapDrawable b, Context context) {
        if (b == null || b.getBitmap() == null || b.getBitmap().isRecycled()) {
            if (NetworkState.isConnected()) {
                PopupLightbox.getInfoView(lightbox).setText(R.string.maxFace_parsefail);
            } else {
                PopupLightbox.getInfoView(lightbox).setText(R.string.network_not_connected);
            }
        } else {
            BitmapDrawable bitmapDrawable = b;
            if (PopupLightbox.getDisplayOptions(lightbox) == null) {
                if (DeviceUtil2.shouldCopyBitmap()) {
                    bitmapDrawable = new BitmapDrawable(
                            ImageLoader.getInstance().getContext().getResources(), Bitmap.createBitmap(b.getBitmap()));
                } else {
                    bitmapDrawable = new CountingBitmapDrawable(
                            ImageLoader.getInstance().getContext().getResources(), b.getBitmap());
                }
            }
            PopupLightbox.getInfoView(lightbox).setVisibility(View.GONE);
            PopupLightbox.getScrollView(lightbox).setVisibility(View.VISIBLE);
            PopupLightbox.getImageView(lightbox).setImageDrawable(bitmapDrawable);

            // The animation is loaded from the context argument on each success, so a new
            // Animation instance starts every time an image is shown.
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading);
            PopupLightbox.getImageView(lightbox).startAnimation(anim);
        }
    }

    // 加载图片失败
    @Override
    public final void onLoadFailed(ImageView v) {
        // Uses the same connectivity test and messages as the failure branch of onLoadComplete, so
        // a failed fetch and an unusable bitmap show the same text.
        if (NetworkState.isConnected()) {
            PopupLightbox.getInfoView(lightbox).setText(R.string.maxFace_parsefail);
        } else {
            PopupLightbox.getInfoView(lightbox).setText(R.string.network_not_connected);
        }
    }

}

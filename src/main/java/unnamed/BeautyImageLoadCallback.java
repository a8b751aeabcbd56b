/*
 * Finishes loading the content image on the beauty detail screen. On success the drawable is
 * looked up from the cache at the width and height given to the constructor and set on the content
 * image view. When no drawable comes back, the photo mode decides between a fixed drawable
 * resource and a resize of the content image. On failure the image area is resized and the retry
 * view is shown.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tortemex.news2.activity.BeautyDetailAcitivty;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.PhotoModeUtil.PhotoMode;

public final class BeautyImageLoadCallback implements PageListener2<String> {

    final BeautyDetailAcitivty activity;
    final int width;
    final int height;

    public BeautyImageLoadCallback(BeautyDetailAcitivty activity, int width,
            int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, String> request) {
        if (!activity.isFinishing() && BeautyDetailAcitivty.getBeautyItem(activity) != null
                && !activity.isFinishing()) {
            // The request result itself is not read; the drawable comes from the item's content
            // image URL, scaled to the stored width and height.
            Drawable drawable = new AdsLayoutBase().loadCachedDrawable(activity,
                    BeautyDetailAcitivty.getBeautyItem(activity).getContentImageUrl(), width,
                    height);
            if (drawable != null) {
                BeautyDetailAcitivty.getContentImage(activity).setImageDrawable(drawable);
                // The container is hidden only once the real image has been set.
                BeautyDetailAcitivty.getImageContainer(activity).setVisibility(View.GONE);
            } else {
                // INVISIBLE_PATTERN mode shows a fixed drawable resource instead of resizing the
                // view.
                if (PhotoModeUtil.getPhotoMode() == PhotoMode.INVISIBLE_PATTERN) {
                    BeautyDetailAcitivty.getContentImage(activity).setImageResource(2130837645);
                } else {
                    BeautyDetailAcitivty.refreshContentImageSize(activity);
                }
            }
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, String> request) {
        if (!activity.isFinishing()) {
            BeautyDetailAcitivty.refreshContentImageSize(activity);
            // The retry view leads back to a reload through BeautyRetryListener.
            BeautyDetailAcitivty.getLoadableWrapper(activity).showRetryView();
        }
    }

    @Override
    public final void onComplete(DataRequest<?, ?, String> request) {
    }

}

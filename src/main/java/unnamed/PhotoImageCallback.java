/*
 * Request callback that shows a loaded photo only if the image view still wants that URL. A match
 * builds a drawable from this callback's url and hides the placeholder. A mismatch or a failure
 * shows the placeholder instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tortemex.news2.util.PhotoModeUtil;

final class PhotoImageCallback implements PageListener2<String> {
    final String url;
    final ImageView imageView;
    final Context context;
    final int width;
    final int height;
    final View placeholderView;

    PhotoImageCallback(String url, ImageView imageView, Context context, int width, int height, View placeholderView) {
        this.url = url;
        this.imageView = imageView;
        this.context = context;
        this.width = width;
        this.height = height;
        this.placeholderView = placeholderView;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, String> request) {
        String currentImgUrl = this.url;
        // A non-empty URL in the view's ImageTag overrides this callback's url. A view rebound to
        // another URL then ignores this result.
        if (this.imageView.getTag() != null && (this.imageView.getTag() instanceof ImageTag)) {
            ImageTag imgTag = (ImageTag) this.imageView.getTag();
            if (!TextUtils.isEmpty(imgTag.url)) {
                currentImgUrl = imgTag.url;
            }
        }
        if (currentImgUrl != null && currentImgUrl.equals(request.getUrl())) {
            new AdsLayoutBase();
            // The drawable is built from this.url at the stored width and height, not from the tag
            // URL.
            Drawable drawableDetail = AdsLayoutBase.createDrawable(this.context, this.url, this.width, this.height);
            // A null drawable leaves both the image and the placeholder unchanged.
            if (drawableDetail != null) {
                this.imageView.setImageDrawable(drawableDetail);
                this.placeholderView.setVisibility(View.GONE);
            }
        } else {
            PhotoModeUtil.getPhotoMode();
            this.placeholderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, String> request) {
        this.placeholderView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onComplete(DataRequest<?, ?, String> request) {
    }
}

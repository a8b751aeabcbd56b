/*
 * Shows load progress around an ImageView. On start the image is hidden, an optional loading view
 * is shown and optional status text gets a loading message. A usable bitmap reveals the image and
 * hides the loading view and the text. On failure the text shows an error message. The constructor
 * used decides which optional views are set; unset ones stay null and are skipped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import com.tortemex.news2.R;

public final class ImageLoadStatusListener implements ImageLoadListener3 {

    /** 背景 */
    private View background;
    /** 加载中 */
    private ImageView loadingView;
    /** 状态文字 */
    private TextView statusText;
    /** 加载成功时，是否清空背景颜色 */
    private boolean clearBackground;

    /**
     * With no views given, only the target ImageView's visibility and drawable change.
     */
    public ImageLoadStatusListener() {
    }

    public ImageLoadStatusListener(ImageView loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * When clearBackground is true, background must be non-null, because onLoadSuccess sets its
     * color without a check.
     */
    public ImageLoadStatusListener(TextView statusText, final View background,
                                   boolean clearBackground) {
        this.statusText = statusText;
        this.background = background;
        this.clearBackground = clearBackground;
    }

    @Override
    public final void onLoadStart(ImageView imageView) {
        if (statusText != null) {
            statusText.setText("正在载入...");
        }

        imageView.setVisibility(View.INVISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared success path of both onLoadComplete overloads. It swaps the loading indicator for the
     * image and clears the background only when that was requested.
     */
    private void onLoadSuccess(ImageView imageView, BitmapDrawable drawable) {
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(View.VISIBLE);
        if (clearBackground) {
            background.setBackgroundColor(Color.TRANSPARENT);
        }
        if (statusText != null) {
            statusText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onLoadComplete(ImageView imageView, BitmapDrawable drawable) {
        // A null drawable, or one whose bitmap is missing or recycled, counts as no result. The
        // image stays hidden and the indicators stay as they were.
        if (drawable != null && drawable.getBitmap() != null
                && !drawable.getBitmap().isRecycled()) {
            onLoadSuccess(imageView, drawable);
        }
    }

    @Override
    public final void onLoadComplete(ImageView imageView, BitmapDrawable drawable, Context context) {
        if (drawable != null && drawable.getBitmap() != null
                && !drawable.getBitmap().isRecycled()) {
            onLoadSuccess(imageView, drawable);
        }

        // The fade-in runs whenever a context is given, whether or not the bitmap was usable.
        if (context != null) {
            Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.pic_show_layer);
            imageView.startAnimation(loadAnimation);
        }
    }

    @Override
    public final void onLoadFailed(ImageView imageView) {
        if (statusText != null) {
            statusText.setText("获取图片失败");
        }

        imageView.setVisibility(View.INVISIBLE);
    }

}

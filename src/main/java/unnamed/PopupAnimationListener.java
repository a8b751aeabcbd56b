/*
 * Animation listener that closes a popup once its animation ends: it posts the dismissal through
 * DismissPopupRunnable2 and clears the image view's animation.
 */
package unnamed;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tortemex.news2.activity.DetailActivity;

/**
 * 动画结束后关闭弹窗
 */
public final class PopupAnimationListener implements Animation.AnimationListener {

    final PopupWindow popup;

    final ImageView imageView;

    final DetailActivity activity;

    public PopupAnimationListener(final DetailActivity activity, final PopupWindow popup, final ImageView imageView) {
        this.activity = activity;
        this.popup = popup;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // nothing
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // new Handler() binds to the calling thread's looper, so the dismissal runs after this
        // callback returns, and after clearAnimation below.
        new Handler().post(new DismissPopupRunnable2(this));
        imageView.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // nothing
    }
}

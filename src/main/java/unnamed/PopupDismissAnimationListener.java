/*
 * When the image's animation ends, it dismisses the popup and clears the animation from the image;
 * start and repeat events are ignored. The dismiss is posted as a PopupDismissRunnable2, which
 * reads the popup back through this listener's field.
 */
package unnamed;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tortemex.news2.usercenter.activity.UserCenterDetailActivity;

public final class PopupDismissAnimationListener implements Animation.AnimationListener {
    public PopupDismissAnimationListener(UserCenterDetailActivity activity, PopupWindow popup, ImageView imageView) {
        this.activity = activity;
        this.popup = popup;
        this.imageView = imageView;
    }

    final UserCenterDetailActivity activity;
    final PopupWindow popup;
    final ImageView imageView;

    @Override
    public final void onAnimationEnd(Animation animation) {
        // dismiss the popup outside the animation callback
        new Handler().post(new PopupDismissRunnable2(this));
        // clearAnimation runs now, before the posted dismiss executes on a later turn of the
        // Handler's looper.
        imageView.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}

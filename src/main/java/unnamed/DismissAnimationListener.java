/*
 * Closes a popup once an animation finishes. At the end of the animation it posts a
 * DismissRunnable, which dismisses this listener's popupWindow, and clears the animation from the
 * image view.
 */
package unnamed;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;

final class DismissAnimationListener implements Animation.AnimationListener {
    final PopupWindow popupWindow;
    final ImageView imageView;

    DismissAnimationListener(final PopupWindow popupWindow, final ImageView imageView) {
        this.popupWindow = popupWindow;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // Posting queues the dismiss until after this callback returns, so clearAnimation below
        // runs before the popup closes.
        new Handler().post(new DismissRunnable(this));
        imageView.clearAnimation();
    }
}

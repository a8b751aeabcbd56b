/*
 * Closes the vote popup when the arrow animation ends. The dismissal is posted to a handler rather
 * than run inside the callback, and the arrow's animation is cleared; start and repeat are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;

final class PopupAnimationListener2 implements Animation.AnimationListener {
    final PopupWindow popup;

    final ImageView arrowImage;

    final PhotoTextListFragment fragment;

    PopupAnimationListener2(PhotoTextListFragment fragment, PopupWindow popup, ImageView arrowImage) {
        this.fragment = fragment;
        this.popup = popup;
        this.arrowImage = arrowImage;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // new Handler() binds to the looper of the thread running the animation callback.
        new Handler().post(new PopupDismissTask2(this));
        arrowImage.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}

/*
 * Listens to the like popup animation. When the animation ends, it clears the icon's animation and
 * posts a PopupDismissTask to a Handler, so the popup is dismissed after the current callback
 * returns.
 */
package unnamed;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;

final class LikeAnimationListener implements Animation.AnimationListener {
    final BeautyLikeClickListener owner;
    final PopupWindow popup;
    final ImageView popupIcon;

    LikeAnimationListener(BeautyLikeClickListener owner, PopupWindow popup, ImageView popupIcon) {
        this.owner = owner;
        this.popup = popup;
        this.popupIcon = popupIcon;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.popup != null) {
            // new Handler() binds to the calling thread's looper, the one delivering this
            // animation callback.
            new Handler().post(new PopupDismissTask(this));
        }
        if (this.popupIcon != null) {
            this.popupIcon.clearAnimation();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

/*
 * Listens to an animation on an image view shown with a popup. When the animation ends, the
 * popup's dismissal is posted to a Handler through PopupDismissRunnable instead of being done
 * inside the callback, and the view's animation is cleared. Start and repeat events are ignored.
 */
package unnamed;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tortemex.news2.activity.BeautyDetailAcitivty;

public final class PopupFadeOutListener implements Animation.AnimationListener {

    final BeautyDetailAcitivty activity;
    final PopupWindow popup;
    final ImageView view;

    public PopupFadeOutListener(BeautyDetailAcitivty activity,
            PopupWindow popup, ImageView view) {
        this.activity = activity;
        this.popup = popup;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (popup != null) {
            // A Handler built with no arguments uses the current thread's looper, so the dismissal
            // runs on a later pass of that thread's message queue.
            new Handler().post(new PopupDismissRunnable(this));
        }
        view.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

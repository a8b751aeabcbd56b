/*
 * When an animation on the image view ends, posts a DismissPopupRunnable that closes the popup,
 * then clears the view's animation. The runnable reads the popup through this listener's field.
 */
package unnamed;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tortemex.news2.activity.CommentsActivity;

public final class CommentsAnimationEndListener implements Animation.AnimationListener {
    public CommentsAnimationEndListener(CommentsActivity paramCommentsActivity,
                                        PopupWindow paramPopupWindow, ImageView paramImageView) {
        this.activity = paramCommentsActivity;
        this.popup = paramPopupWindow;
        this.view = paramImageView;
    }

    public final void onAnimationEnd(Animation paramAnimation) {
        // The dismissal is posted to a new Handler on the current thread's looper, so it runs on a
        // later pass, after clearAnimation below.
        new Handler().post(new DismissPopupRunnable(this));
        this.view.clearAnimation();
    }

    public final void onAnimationRepeat(Animation paramAnimation) {
    }

    public final void onAnimationStart(Animation paramAnimation) {
    }

    final CommentsActivity activity;
    final ImageView view;
    final PopupWindow popup;
}

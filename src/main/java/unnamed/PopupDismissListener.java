/*
 * Closes a popup once an animation on its image view ends. The dismissal is posted to a new
 * Handler and the view's animation is cleared at once; start and repeat events are ignored.
 */
package unnamed;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.code.DetailCopyActivity;

/**
 * 弹出框
 * 
 */
public final class PopupDismissListener implements android.view.animation.Animation.AnimationListener
{
    final DetailCopyActivity activity;
    final PopupWindow window;
    final ImageView view;

    public PopupDismissListener(DetailCopyActivity activity, PopupWindow window, ImageView view)
    {
        this.activity = activity;
        this.window = window;
        this.view = view;
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    public final void onAnimationEnd(Animation animation)
    {
        (new Handler()).post(new PopupDismissRunnable3(this));
        // Runs before the dismissal, because the post only queues PopupDismissRunnable3 on the
        // calling thread's looper, to execute after this callback returns.
        view.clearAnimation();
    }
}

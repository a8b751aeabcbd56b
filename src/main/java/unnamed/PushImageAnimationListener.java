/*
 * When the ring icon's animation ends, swaps the icon to its second image and hands over to the
 * activity's slide step.
 */
package unnamed;

import android.view.animation.Animation;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.PushPassThroughActivity;

/**
 * 动画监听
 * PushPassThroughActivity
 *
 */
public final class PushImageAnimationListener implements Animation.AnimationListener {

    /**
     * 外部页面引用
     */
    final PushPassThroughActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public PushImageAnimationListener(PushPassThroughActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onAnimationStart(Animation animation) {
    }


    @Override
    public final void onAnimationRepeat(Animation animation) {
    }


    @Override
    public final void onAnimationEnd(Animation animation) {
        // clearAnimation removes the finished animation from the icon so the transformation it
        // left does not apply to the new image. triggerSlide runs only after the swap.
        PushPassThroughActivity.getRingIcon(activity).clearAnimation();
        PushPassThroughActivity.getRingIcon(activity).setImageResource(R.drawable.size_pushbroadcast2);
        PushPassThroughActivity.triggerSlide(activity);
    }


}

/*
 * Runs when the entry animation ends. It reveals the message elements, fades in the root view and
 * the message card, and only then attaches click handling. The title, the message text and the
 * message layout share the activity's click listener, and the arrow icon gets a listener that
 * finishes the activity. Nothing responds to taps until this animation has ended.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.PushPassThroughActivity;

/**
 * 动画监听
 * PushPassThroughActivity
 *
 */
public final class PushFadeInAnimationListener implements Animation.AnimationListener {

    /**
     * 外部页面引用
     */
    final PushPassThroughActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public PushFadeInAnimationListener(PushPassThroughActivity activity) {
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
        // The dot, time and action views become visible here but get no click listener.
        PushPassThroughActivity.getDotIcon(activity).setVisibility(View.VISIBLE);
        PushPassThroughActivity.getTitleText(activity).setVisibility(View.VISIBLE);
        PushPassThroughActivity.getTimeText(activity).setVisibility(View.VISIBLE);
        PushPassThroughActivity.getMessageText(activity).setVisibility(View.VISIBLE);
        PushPassThroughActivity.getActionText(activity).setVisibility(View.VISIBLE);
        PushPassThroughActivity.getArrowIcon(activity).setVisibility(View.VISIBLE);
        // setFillAfter keeps the final alpha of 1.0 applied once the 600 ms fade has run.
        Animation rootAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        rootAlphaAnimation.setDuration(600);
        rootAlphaAnimation.setFillAfter(true);
        PushPassThroughActivity.getRootView(activity).startAnimation(rootAlphaAnimation);
        PushPassThroughActivity.getContentView(activity).setBackgroundResource(R.drawable.push_broadcast_message_bg);
        // The card's background is switched to the broadcast message drawable first. Its fade then
        // starts at 30% opacity rather than 0 and lasts 1200 ms, twice as long as the root fade.
        Animation anaAlphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        anaAlphaAnimation.setDuration(1200);
        anaAlphaAnimation.setFillAfter(true);
        PushPassThroughActivity.getContentView(activity).startAnimation(anaAlphaAnimation);
        PushPassThroughActivity.getMessageLayout(activity).setOnClickListener(PushPassThroughActivity.getClickListener(activity));
        // 添加按钮监听
        PushPassThroughActivity.getTitleText(activity).setOnClickListener(PushPassThroughActivity.getClickListener(activity));
        PushPassThroughActivity.getMessageText(activity).setOnClickListener(PushPassThroughActivity.getClickListener(activity));
        PushPassThroughActivity.getArrowIcon(activity).setOnClickListener(new PushCloseClickListener(this));
    }


}

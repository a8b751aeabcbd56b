/*
 * One-shot layout listener. Once the message layout has a height, it records that height and uses
 * it to size the broadcast content view, place it below the title and show it.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.PushPassThroughActivity;

/**
 * 布局监听
 * PushPassThroughActivity
 *
 */
public final class PushLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 外部页面引用
     */
    final PushPassThroughActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public PushLayoutHeightListener(PushPassThroughActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onGlobalLayout() {
        PushPassThroughActivity.setMessageHeight(activity, PushPassThroughActivity.getMessageLayout(activity).getHeight());
        // removeOnGlobalLayoutListener exists only from API 16, so older versions call
        // removeGlobalOnLayoutListener. Removing the listener first keeps the layout pass caused
        // by setLayoutParams below from calling this method again.
        if (Build.VERSION.SDK_INT <= 15) {
            PushPassThroughActivity.getMessageLayout(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            PushPassThroughActivity.getMessageLayout(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // Any animation on the content view is cleared before the view is resized and made
        // visible.
        PushPassThroughActivity.getContentView(activity).clearAnimation();
        PushPassThroughActivity.getContentView(activity).setBackgroundResource(R.drawable.push_broadcast_message_bg);
        RelativeLayout.LayoutParams nBroadCast =
                (RelativeLayout.LayoutParams) PushPassThroughActivity.getContentView(activity).getLayoutParams();
        // Width is the screen width minus the horizontal margin, for example 1080 - 60 = 1020 px.
        // Height is the value just stored from the message layout.
        nBroadCast.width = PushPassThroughActivity.getScreenWidth(activity) - PushPassThroughActivity.getHorizontalMargin(activity);
        nBroadCast.height = PushPassThroughActivity.getMessageHeight(activity);
        // 位于标题下方
        nBroadCast.addRule(RelativeLayout.BELOW, R.id.title);
        PushPassThroughActivity.getContentView(activity).setLayoutParams(nBroadCast);
        PushPassThroughActivity.getContentView(activity).setVisibility(View.VISIBLE);
    }


}

/*
 * Animation interpolator that passes the input straight through until about 0.9. After that it
 * bends the curve into a small dip and rise that ends near 1.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.tortemex.news2.activity.PushPassThroughActivity;

/**
 * 动画效果
 * PushPassThroughActivity
 *
 */
public final class PushBounceInterpolator implements Interpolator {

    /**
     * 外部页面引用
     */
    final PushPassThroughActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public PushBounceInterpolator(PushPassThroughActivity activity) {
        this.activity = activity;
    }


    @Override
    public float getInterpolation(float input) {
        // 末段回弹
        if (1.1226f * input >= 1.01f) {
            // Example: input 1.0 gives an offset of 0.0791 and an output of about 1.00005. The
            // lowest output, 0.95, comes at an input of about 0.93.
            float offset = 1.1226f * input - 1.0435f;
            input = offset * offset * 8.0f + 0.95f;
        }
        return input;
    }


}

/*
 * One-shot layout listener that copies the root view's measured height into the activity's message
 * height. It applies that height to the message layout, then lets the activity continue through
 * onHeightMeasured. PushLayoutHeightListener also writes this message height.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.tortemex.news2.activity.PushPassThroughActivity;

/**
 * 布局监听
 * PushPassThroughActivity
 *
 */
public final class PushLayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 外部页面引用
     */
    final PushPassThroughActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public PushLayoutSizeListener(PushPassThroughActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onGlobalLayout() {
        PushPassThroughActivity.setMessageHeight(activity,
                PushPassThroughActivity.getRootView(activity).getMeasuredHeight());
        // Unregistering before the layout params change stops the layout pass they cause from
        // running this method again. The version split follows the listener method added in API
        // 16.
        if (Build.VERSION.SDK_INT <= 15) {
            PushPassThroughActivity.getRootView(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            PushPassThroughActivity.getRootView(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        RelativeLayout.LayoutParams nHeadImage =
                (RelativeLayout.LayoutParams) PushPassThroughActivity.getMessageLayout(activity).getLayoutParams();
        nHeadImage.height = PushPassThroughActivity.getMessageHeight(activity);
        PushPassThroughActivity.getMessageLayout(activity).setLayoutParams(nHeadImage);
        // onHeightMeasured runs after setLayoutParams, so it sees the new height in the message
        // layout's params.
        PushPassThroughActivity.onHeightMeasured(activity);
    }


}

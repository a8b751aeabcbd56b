/*
 * Opens the push target only on two clicks within one second. A slower click shows a notice and
 * starts a new one-second window.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.PushPassThroughActivity;

/**
 * 双击事件
 * PushPassThroughActivity
 *
 */
public final class PushDoubleBackClickListener implements View.OnClickListener {

    /**
     * 外部页面引用
     */
    final PushPassThroughActivity activity;

    /**
     * 响应时间
     */
    private long lastClickTime;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public PushDoubleBackClickListener(PushPassThroughActivity activity) {
        this.activity = activity;
        this.lastClickTime = 0;
    }


    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // 判断双击的时间间隔
        if (currentTime - lastClickTime <= 1000) {
            // lastClickTime starts at 0, so the first click always shows the notice. Clicks at
            // 5000 and 5600 ms open the target, while clicks at 5000 and 6200 ms show the notice
            // again. Launching leaves lastClickTime unchanged.
            PushPassThroughActivity.launchPushTarget(activity);
        } else {
            lastClickTime = currentTime;
            String info = activity.getString(R.string.push_double_back_notice);
            PushPassThroughActivity.notifyMessage(activity, info);
        }
    }


}

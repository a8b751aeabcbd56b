/*
 * Runnable whose run passes the stored guide activity to WCPGuideActivity.finishGuideFromHandler,
 * the same call WcpGuideDelayRunnable makes.
 */
package unnamed;

import com.tortemex.news2.activity.WCPGuideActivity;

/**
 * 引导页任务
 */
public final class WcpGuideRunnable implements Runnable {

    final WCPGuideActivity activity;

    public WcpGuideRunnable(WCPGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WCPGuideActivity.finishGuideFromHandler(this.activity);
    }
}

/*
 * Runnable that, when run, passes its stored guide activity to
 * WCPGuideActivity.finishGuideFromHandler and does nothing else.
 */
package unnamed;

import com.tortemex.news2.activity.WCPGuideActivity;

/**
 * 引导页任务
 */
public final class WcpGuideDelayRunnable implements Runnable {

    final WCPGuideActivity activity;

    public WcpGuideDelayRunnable(WCPGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WCPGuideActivity.finishGuideFromHandler(this.activity);
    }
}

/*
 * Handler bound to the creating thread's looper that answers every message, whatever its what or
 * payload, by calling WCPGuideActivity.clearExitPending on the stored activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tortemex.news2.activity.WCPGuideActivity;

/**
 * 引导页消息处理
 */
public final class WcpGuideHandler extends Handler {

    final WCPGuideActivity activity;

    public WcpGuideHandler(WCPGuideActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        WCPGuideActivity.clearExitPending(this.activity);
    }
}

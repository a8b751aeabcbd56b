/*
 * Handler that turns every message it receives into a back press on the push activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tortemex.news2.activity.PushPassThroughActivity;

/**
 * 通知处理类
 * PushPassThroughActivity
 *
 */
public final class PushPassThroughHandler extends Handler {

    /**
     * 外部页面引用
     */
    final PushPassThroughActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public PushPassThroughHandler(PushPassThroughActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public final void dispatchMessage(Message msg) {
        if (null != activity) {
            activity.onBackPressed();
        }
    }


}

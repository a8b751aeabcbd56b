/*
 * Redraws EditShareActivity's grid when message 1 arrives, which ImageLoaderThread sends after
 * storing each image.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tortemex.share.activity.EditShareActivity;

/**
 * @title handler
 * 主要用于图片刷新
 */
public final class RefreshHandler extends Handler
{
    // 外部类对象
    final EditShareActivity activity;
    
    public RefreshHandler(EditShareActivity activity)
    {
        // The no-argument Handler binds to the current thread's looper, so building it on the UI
        // thread keeps adapter updates there.
        super();
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                EditShareActivity.getAdapter(activity).notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

/*
 * Send-button handler for EditShareActivity. When the network is up, it stores the edited content
 * and the target platform in LoginTracker, sets result 202 and broadcasts the share action.
 * Otherwise it only shows a notice.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.share.activity.EditShareActivity;

/**
 * 微博分享的主监听
 */
public final class ShareClickListener4 implements View.OnClickListener
{
    // 外部类
    final EditShareActivity activity;
    
    public ShareClickListener4(EditShareActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if (NetworkUtil.isNetworkAvailable())
        {
            LoginTracker.setShareParams(activity.getContent());
            
            LoginTracker.setPlatform(EditShareActivity.getShareTarget(activity));
            
            Intent intent = new Intent();
            intent.putExtra("isFinish", true);
            intent.setAction(ImageCache.SHARE_ACTION);
            // The same intent, carrying isFinish=true, is both the activity result and the
            // broadcast; the activity is not finished here.
            activity.setResult(202, intent);
            
            activity.sendBroadcast(intent);
            
        }
        else
        {
            EditShareActivity.getNotifier(activity).show(2130838459, 2131165470, 2131165473);
        }
    }
}

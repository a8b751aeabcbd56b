/*
 * Cancel-button handler for EditShareActivity: it sets result code 203 with no data intent and
 * closes the screen.
 */
package unnamed;

import android.view.View;

import com.tortemex.share.activity.EditShareActivity;

/**
 * 分享取消的监听方法
 */
public final class CancelClickListener4 implements View.OnClickListener
{
    // 外部类
    final EditShareActivity activity;
    
    public CancelClickListener4(EditShareActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.setResult(203, null);
        activity.finish();
    }
}

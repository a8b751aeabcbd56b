/*
 * Back-button handler for the subscription screen. It closes the activity with finish() and then
 * applies the roll-back animations, so the closing transition uses them.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.MySubscriptionNewActivity;

/**
 * 返回按钮 点击监听器.
 * 
 */
public final class BackClickListener implements View.OnClickListener {

    final MySubscriptionNewActivity activity;

    public BackClickListener(MySubscriptionNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.roll_back_enter, R.anim.roll_back_exit);
    }
}

/*
 * Closes the comments activity on click. overridePendingTransition runs right after finish so that
 * the exit uses the left-enter and right-exit animations instead of the defaults.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.usercenter.activity.UserCommentsMainActivity;

public final class FinishClickListener2 implements View.OnClickListener {
    final UserCommentsMainActivity activity;
    
    public FinishClickListener2(final UserCommentsMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.activity_in_to_left_enter, R.anim.activity_out_to_right_exit);
    }
}

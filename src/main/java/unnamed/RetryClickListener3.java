/*
 * Answers a retry request by calling loadData on the activity again; the view passed to onRetry is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.usercenter.activity.UserCenterDetailActivity;

public final class RetryClickListener3 implements RetryListener {
    public RetryClickListener3(UserCenterDetailActivity activity) {
        holder = activity;
    }

    final UserCenterDetailActivity holder;

    @Override
    public final void onRetry(View v) {
        UserCenterDetailActivity.loadData(holder);
    }
}

/*
 * Ends the refresh state on the activity's list view, then tells the activity's adapter that its
 * data changed.
 */
package unnamed;

import com.tortemex.news2.usercenter.activity.UserCommentsMainActivity;

public final class RefreshAdapterTask implements Runnable {
    final UserCommentsMainActivity activity;
    
    public RefreshAdapterTask(final UserCommentsMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        UserCommentsMainActivity.getListView(activity).onRefreshComplete();
        UserCommentsMainActivity.getAdapter(activity).notifyDataSetChanged();
    }
}

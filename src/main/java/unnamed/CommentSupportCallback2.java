/*
 * Handles the result of supporting one comment. On success it marks the data supported, sets its
 * count one above the uptimes string and refreshes the list. On failure it only shows a message.
 */
package unnamed;

import com.tortemex.news2.usercenter.activity.UserCommentsMainActivity;
import com.tortemex.news2.usercenter.bean.UserCenterData;

public final class CommentSupportCallback2 implements CommentActionCallback {
    final UserCommentsMainActivity activity;
    final UserCenterData data;
    
    public CommentSupportCallback2(final UserCommentsMainActivity activity, final UserCenterData data) {
        super();
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onSuccess() {
        // Integer.parseInt throws NumberFormatException if uptimes is not a decimal integer.
        // Example: uptimes "7" gives support_n 8, which bindView shows now that supported is true.
        this.data.setSupport_n(1 + Integer.parseInt(this.data.getUptimes()));
        this.data.setSupported(true);
        UserCommentsMainActivity.getAdapter(activity).notifyDataSetChanged();
        activity.showMessage("支持成功");
    }

    @Override
    public final void onFailure() {
        activity.showMessage("支持失败");
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onRejected() {
    }
}

/*
 * Click handler for a popup entry. It closes the popup, then passes the activity's currently
 * selected item, taken from getCurrentData, to setCurrentReplyTarget so that item becomes the
 * target of the next reply.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.usercenter.activity.UserCenterDetailActivity;

public final class PopupItemReplyClickListener implements View.OnClickListener {
    public PopupItemReplyClickListener(UserCenterDetailActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    final UserCenterDetailActivity activity;
    final PopupWindow popup;

    @Override
    public final void onClick(View v) {
        popup.dismiss();
        UserCenterDetailActivity.setCurrentReplyTarget(activity, UserCenterDetailActivity.getCurrentData(activity));
    }
}

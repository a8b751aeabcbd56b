/*
 * Closes the popup and, when the adapter has an action listener, reports a follow request for the
 * bean this popup was built for; the dismissal happens even without a listener.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.usercenter.bean.UserCenterBean;

final class ReplyPopupClickListener implements View.OnClickListener {
    final CommentListAdapter2 owner;
    final PopupWindow popupWindow;
    final View anchorView;
    final UserCenterBean bean;

    ReplyPopupClickListener(CommentListAdapter2 me, PopupWindow popupWindow, View view, UserCenterBean bean) {
        this.owner = me;
        this.popupWindow = popupWindow;
        this.anchorView = view;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
		this.popupWindow.dismiss();
if (owner.listener != null) {
    UserCenterActionListener actionListener = owner.listener;
    View anchor = this.anchorView;
    actionListener.onFollow(this.bean);
}
    }
}

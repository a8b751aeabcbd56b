/*
 * Closes the popup, then, if the adapter has an action listener, asks it to load the clicked
 * bean's data with the reply list adapter as the result callback.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.usercenter.bean.UserCenterBean;

final class PopupDataClickListener implements View.OnClickListener {
    final CommentListAdapter2 owner;
    final PopupWindow popupWindow;
    final UserCenterBean bean;
    final ReplyListAdapter listener;

    PopupDataClickListener(CommentListAdapter2 me, PopupWindow popupWindow, UserCenterBean bean, ReplyListAdapter listener) {
        this.owner = me;
        this.popupWindow = popupWindow;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
// The popup is dismissed even when no listener is set.
this.popupWindow.dismiss();
if (owner.listener != null) {
    owner.listener.loadDataWithCallback(this.bean.getData(), listener);
}
    }
}

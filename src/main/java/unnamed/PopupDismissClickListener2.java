/*
 * Closes the popup and forwards the clicked bean to the adapter's action listener as an item
 * click; without a listener, only the dismissal happens.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.usercenter.bean.UserCenterBean;

final class PopupDismissClickListener2 implements View.OnClickListener {
    final CommentListAdapter2 owner;
    final PopupWindow popupWindow;
    final UserCenterBean bean;

    PopupDismissClickListener2(CommentListAdapter2 me, PopupWindow popupWindow, UserCenterBean bean) {
        this.owner = me;
        this.popupWindow = popupWindow;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
this.popupWindow.dismiss();
if (owner.listener != null) {
    owner.listener.onItemClicked(bean);
}
    }
}

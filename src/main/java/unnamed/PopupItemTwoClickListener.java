/*
 * Click handler for a popup entry. It closes the popup, then calls supportComment on the activity,
 * in that order so the menu is gone before the action starts.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.usercenter.activity.UserCenterDetailActivity;

public final class PopupItemTwoClickListener implements View.OnClickListener {
    public PopupItemTwoClickListener(UserCenterDetailActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    final UserCenterDetailActivity activity;
    final PopupWindow popup;

    @Override
    public final void onClick(View v) {
        popup.dismiss();
        UserCenterDetailActivity.supportComment(activity);
    }
}

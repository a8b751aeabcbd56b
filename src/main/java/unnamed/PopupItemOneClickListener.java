/*
 * Click handler for a popup entry. It dismisses the popup first and then calls shareArticle on the
 * activity, so the action runs with the menu already closed.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.usercenter.activity.UserCenterDetailActivity;

public final class PopupItemOneClickListener implements View.OnClickListener {
    public PopupItemOneClickListener(UserCenterDetailActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    final UserCenterDetailActivity activity;
    final PopupWindow popup;

    @Override
    public final void onClick(View v) {
        popup.dismiss();
        UserCenterDetailActivity.shareArticle(activity);
    }
}

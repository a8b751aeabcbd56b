/*
 * Applies a successful support to the current item of UserCenterDetailActivity. It shows a tip
 * popup over the header view when one exists, then increments the uptimes string, marks the item
 * supported, and updates the count view's text and left icon. Failure shows a text message; the
 * other stages do nothing.
 */
package unnamed;

import com.tortemex.news2.R;
import com.tortemex.news2.usercenter.activity.UserCenterDetailActivity;

public final class SupportUpdateCallback implements CommentActionCallback {
    public SupportUpdateCallback(UserCenterDetailActivity activity) {
        holder = activity;
    }

    final UserCenterDetailActivity holder;

    @Override
    public final void onSuccess() {
        if (UserCenterDetailActivity.getHeaderView(holder) != null)
            UserCenterDetailActivity.showTipPopup(holder, UserCenterDetailActivity.getHeaderView(holder));
        // uptimes is stored as text, so it is parsed, incremented and turned back into a string:
        // "9" becomes "10". Non-numeric text throws NumberFormatException after the tip popup has
        // already been shown.
        UserCenterDetailActivity.getCurrentData(holder).setUptimes(
            "" + (Integer.parseInt(UserCenterDetailActivity.getCurrentData(holder).getUptimes()) + 1)
        );
        UserCenterDetailActivity.getCurrentData(holder).setSupported(true);
        UserCenterDetailActivity.getSupportCountView(holder).setText(UserCenterDetailActivity.getCurrentData(holder).getUptimes());
        UserCenterDetailActivity.getSupportCountView(holder).setCompoundDrawablesWithIntrinsicBounds(
            holder.getResources().getDrawable(R.drawable.user_center_btn_zan_s), null, null, null
        );
    }

    @Override
    public final void onFailure() {
        UserCenterDetailActivity.getDialogHelper(holder).showText("支持失败");
    }

    @Override
    public final void onComplete() {}

    @Override
    public final void onRejected() {}
    @Override
    public final void onStart() {}
}

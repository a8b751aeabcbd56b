/*
 * Handles the result of supporting one comment in CommentFragment. Only success and failure act:
 * one updates the item and refreshes the list, the other shows a toast.
 */
package unnamed;

import com.tortemex.news2.usercenter.bean.UserCenterData;

final class SupportResultCallback2 implements CommentActionCallback {
    SupportResultCallback2(CommentFragment fragment, UserCenterData data) {
        holder = fragment;
        this.data = data;
    }

    final CommentFragment holder;
    final UserCenterData data;

    @Override
    public final void onStart() {}

    @Override
    public final void onComplete() {}

    @Override
    public final void onSuccess() {
        // The new count comes from the uptimes string, not from support_n, so uptimes "4" gives
        // support_n 5. Non-numeric uptimes throws NumberFormatException before any state changes.
        data.setSupport_n(Integer.parseInt(data.getUptimes()) + 1);
        data.setSupported(true);
        holder.commentAdapter.notifyDataSetChanged();
        holder.showToast("支持成功");
    }

    @Override
    public final void onFailure() {
        holder.showToast("支持失败");
    }

    @Override
    public final void onRejected() {}
}

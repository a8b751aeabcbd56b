/*
 * Follows the same send flow as the fragment callback, but works on UserCenterDetailActivity
 * through its static accessors. On start it shows a progress message. On success it appends a
 * local entry straight to the activity's floor list and refreshes the adapter, then clears the
 * input and calls submitComment with the user info.
 */
package unnamed;

import com.tortemex.news2.R;
import com.tortemex.news2.usercenter.activity.UserCenterDetailActivity;
import com.tortemex.news2.usercenter.bean.UserCenterData;

public final class CommentSendListener implements CommentActionCallback {
    public CommentSendListener(UserCenterDetailActivity activity) {
        holder = activity;
    }

    final UserCenterDetailActivity holder;

    @Override
    public final void onComplete() {}

    @Override
    public final void onStart() {
        UserCenterDetailActivity.showProgress(holder, "正在发布，请稍候");
    }

    @Override
    public final void onSuccess() {
        UserCenterDetailActivity.dismissProgress(holder);
        UserCenterDetailActivity.getDialogHelper(holder).show(R.drawable.pl_succ, R.string.pl_succ_title, R.string.pl_succ_content);

        final UserCenterData data = new UserCenterData();
        data.setComment_contents(UserCenterDetailActivity.getReplyContent(holder));
        final String[] userInfo = UserCenterDetailActivity.readUserInfo();
        // This entry also carries uname, and it gets no comment id.
        data.setUname(userInfo[0]);
        data.setClickable(false);
        // isTopLevelReply picks the label: a top-level reply shows userInfo[0] alone, while any
        // other reply appends the target's nickname, as in "A：@B". getReplyTarget must therefore
        // be non-null on that path.
        if (UserCenterDetailActivity.isTopLevelReply(holder)) {
            data.setReplyOther(false);
            data.setNikename(userInfo[0]);
        } else {
            data.setReplyOther(true);
            data.setNikename(userInfo[0] + "：@" + UserCenterDetailActivity.getReplyTarget(holder).getNikename());
        }
        // The entry goes into the list before notifyDataSetChanged, so the adapter shows it at
        // once.
        UserCenterDetailActivity.getFloorList(holder).add(data);
        UserCenterDetailActivity.getAdapter(holder).notifyDataSetChanged();
        UserCenterDetailActivity.getInputEdit(holder).setText("");

        UserCenterDetailActivity.submitComment(holder, userInfo);
    }

    @Override
    public final void onFailure() {
        UserCenterDetailActivity.dismissProgress(holder);
        UserCenterDetailActivity.getDialogHelper(holder).show(R.drawable.pl_fail, R.string.pl_fail_title, R.string.pl_fail_content);
    }

    @Override
    public final void onRejected() {
        UserCenterDetailActivity.dismissProgress(holder);
        // Rejection uses the same icon and title as failure, but with the pl_error_content text.
        UserCenterDetailActivity.getDialogHelper(holder).show(R.drawable.pl_fail, R.string.pl_fail_title, R.string.pl_error_content);
    }
}

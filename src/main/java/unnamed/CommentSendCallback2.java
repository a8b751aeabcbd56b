/*
 * Reacts to each stage of sending a comment from a CommentFragment. On start it shows a progress
 * message. On success it builds a local UserCenterData entry for the new comment or reply, hands
 * it to the fragment's reply callback and refreshes the list, then clears the input and calls
 * submitComment with the user info. Failure and rejection both dismiss progress and show a failure
 * toast that differs only in its content text.
 */
package unnamed;

import com.tortemex.news2.R;
import com.tortemex.news2.usercenter.bean.UserCenterData;

final class CommentSendCallback2 implements CommentActionCallback {
    CommentSendCallback2(CommentFragment fragment) {
        holder = fragment;
    }

    final CommentFragment holder;

    @Override
    public final void onComplete() {}

    @Override
    public final void onStart() {
        holder.showProgress("正在发布，请稍候");
    }

    @Override
    public final void onSuccess() {
        holder.dismissProgress();
        if (AppLogger.devMode)
            CommentFragment.logEvent("sendComments", "send success");
        holder.toastHelper.show(R.drawable.pl_succ, R.string.pl_succ_title, R.string.pl_succ_content);

        final UserCenterData data = new UserCenterData();
        final String[] userInfo = CommentFragment.readUserInfo();
        // A new comment shows only the sender's name from userInfo[0]. A reply sets replyOther and
        // joins both names, so sender A replying to B gives "A：@B".
        if (holder.isNewComment) {
            data.setReplyOther(false);
            data.setNikename(userInfo[0]);
        } else {
            data.setReplyOther(true);
            data.setNikename(userInfo[0] + "：@" + holder.replyTarget.getNikename());
        }

        data.setComment_contents(holder.commentText);
        // replyTarget is read on both branches, so it must be set before this callback fires, even
        // for a new comment.
        data.setComment_id(holder.replyTarget.getComment_id());
        data.setClickable(false);

        holder.replyCallback.onResult(data);
        holder.commentAdapter.notifyDataSetChanged();
        holder.inputEdit.setText("");
        holder.submitComment(userInfo);
    }

    @Override
    public final void onFailure() {
        holder.dismissProgress();
        holder.toastHelper.show(R.drawable.pl_fail, R.string.pl_fail_title, R.string.pl_fail_content);
        if (AppLogger.devMode)
            CommentFragment.logEvent("sendComments", "send fail");
    }

    @Override
    public final void onRejected() {
        holder.dismissProgress();
        holder.toastHelper.show(R.drawable.pl_fail, R.string.pl_fail_title, R.string.pl_error_content);
    }
}

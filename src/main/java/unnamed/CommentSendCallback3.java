/*
 * Handles the stages of sending a comment from the comments screen, driving the activity's
 * progress dialog and result tip through its static helpers. On success it builds a local
 * UserCenterData for the new reply and passes it to the activity's reply callback. It then
 * refreshes the list, clears the input and calls sendComment with the login info. On failure or
 * rejection it only closes the progress and shows a tip.
 */
package unnamed;

import com.tortemex.news2.usercenter.activity.UserCommentsMainActivity;
import com.tortemex.news2.usercenter.bean.UserCenterData;

public final class CommentSendCallback3 implements CommentActionCallback {
    final UserCommentsMainActivity activity;
    
    public CommentSendCallback3(final UserCommentsMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        if (AppLogger.devMode) {
            UserCommentsMainActivity.logEvent(new String[] { "sendsuccess" });
        }
        UserCommentsMainActivity.dismissProgress(activity);
        UserCommentsMainActivity.getTipHelper(activity).show(2130838458, 2131165587, 2131165588);
        final UserCenterData data = new UserCenterData();
        final String[] info = UserCommentsMainActivity.getLoginInfo();
        // A reply to the article shows just the sender's name. A reply to another user shows
        // "name：@target" and is marked replyOther, so ReplyListAdapter does not add its own "：".
        if (UserCommentsMainActivity.isReplyToArticle(activity)) {
            data.setReplyOther(false);
            data.setNikename(info[0]);
        }
        else {
            data.setReplyOther(true);
            data.setNikename(String.valueOf(info[0]) + "：@" + UserCommentsMainActivity.getReplyTarget(activity).getNikename());
        }
        // The content is read here, before the input is cleared below.
        data.setComment_contents(UserCommentsMainActivity.getCommentContent(activity));
        // The comment id comes from the reply target in both branches, so the target must be
        // non-null even for an article reply.
        data.setComment_id(UserCommentsMainActivity.getReplyTarget(activity).getComment_id());
        // Not clickable, so NicknameClickSpan and ReplyClickSpan ignore taps on this local item
        // and ReplyListAdapter reports it disabled.
        data.setClickable(false);
        UserCommentsMainActivity.getReplyCallback(activity).onResult(data);
        // The reply is handed over before notifyDataSetChanged, so the refresh includes it.
        UserCommentsMainActivity.getAdapter(activity).notifyDataSetChanged();
        UserCommentsMainActivity.getCommentInput(activity).setText("");
        UserCommentsMainActivity.sendComment(activity, info);
    }

    @Override
    public final void onFailure() {
        UserCommentsMainActivity.dismissProgress(activity);
        UserCommentsMainActivity.getTipHelper(activity).show(2130838459, 2131165589, 2131165590);
        if (AppLogger.devMode) {
            UserCommentsMainActivity.logEvent(new String[] { "sendfail" });
        }
    }

    @Override
    public final void onStart() {
        UserCommentsMainActivity.showProgress(activity, "正在发布，请稍候");
    }

    /**
     * onSuccess, onFailure and onRejected each dismiss the progress themselves.
     */
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onRejected() {
        UserCommentsMainActivity.dismissProgress(activity);
        UserCommentsMainActivity.getTipHelper(activity).show(2130838459, 2131165589, 2131165591);
    }
}

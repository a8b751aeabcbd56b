/*
 * Drives the comment-publish lifecycle on the topic screen. onStart shows a cancelable progress
 * dialog and stores it on the activity. onSuccess, onFailure and onRejected each record a
 * timestamp in ApiUrls.commentPublishTimes, dismiss that stored dialog and show a toast. onSuccess
 * also clears the input. onComplete saves a local copy of the comment through CommentDao. The
 * dialog handling assumes onStart runs before the result callbacks.
 */
package unnamed;

import android.app.ProgressDialog;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.PlotTopicModuleActivity;
import com.tortemex.news2.bean.Comment;

/**
 * 评论发布回调.
 * 
 */
public final class PlotTopicPublishCallback implements CommentActionCallback {

    final PlotTopicModuleActivity activity;

    final String content;

    public PlotTopicPublishCallback(PlotTopicModuleActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void onSuccess() {

        // Every outcome except onComplete appends the current time to the shared publish-time
        // list.
        ApiUrls.commentPublishTimes.add(System.currentTimeMillis());
        PlotTopicModuleActivity.getProgressDialog(activity).dismiss();
        PlotTopicModuleActivity.getSuccessToast(activity).show(R.drawable.comment_successful,
                R.string.news_send_comment_succeed, R.string.news_submit_comment_top_info);
        PlotTopicModuleActivity.getCommentInput(activity).setText("");
    }

    @Override
    public final void onFailure() {

        ApiUrls.commentPublishTimes.add(System.currentTimeMillis());
        PlotTopicModuleActivity.getProgressDialog(activity).dismiss();
        PlotTopicModuleActivity.getFailureToast(activity).show(R.drawable.comment_fail,
                R.string.news_send_comment_fail, R.string.comment_error_info);
    }

    @Override
    public final void onStart() {

        // The arguments are an empty title, the message, an indeterminate style and a cancelable
        // dialog. PublishCancelListener dismisses the dialog if it is cancelled.
        PlotTopicModuleActivity.setProgressDialog(
                activity,
                ProgressDialog.show(activity, "", "正在发布，请稍候", true, true, new PublishCancelListener(this)));
    }

    @Override
    public final void onComplete() {

        // The stored record takes its doc id from the static current doc id and its text from the
        // content given at construction.
        Comment comment = new Comment();
        // 设置评论时间
        comment.setCurrentTime(System.currentTimeMillis());
        comment.setDocId(PlotTopicModuleActivity.currentDocId);
        comment.setComment_contents(content);
        UserAccountPrefs.getSharedInstance();
        // The account nickname is stored in the ip_from field.
        comment.setIp_from(UserAccountPrefs.getString("nickname"));
        comment.setUserFace(PlotTopicModuleActivity.getUserFace(activity));
        CommentDao.getInstance().insertComment(comment);
    }

    @Override
    public final void onRejected() {

        ApiUrls.commentPublishTimes.add(System.currentTimeMillis());
        PlotTopicModuleActivity.getProgressDialog(activity).dismiss();
        PlotTopicModuleActivity.getErrorToast(activity).show(R.drawable.comment_fail,
                R.string.news_send_comment_fail, R.string.comment_not_allowed_public_info);
    }
}

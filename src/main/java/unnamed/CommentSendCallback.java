/*
 * Reacts to each stage of posting a comment. onStart shows a progress message; onSuccess and
 * onFailure end the send and show a result toast; onRejected records the time and closes the
 * sending dialog. Only onSuccess adds the comment to the activity, requests a credit for the
 * article through MultiShareUtil2 and clears the input box.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.util.StatisticUtil;

import java.util.ArrayList;

/**
 * 评论发送监听
 */
public final class CommentSendCallback implements CommentActionCallback {

    final DetailActivity activity;

    final Comment comment;

    public CommentSendCallback(final DetailActivity activity, final Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onSuccess() {
        DetailActivity.onCommentSendFinished(activity);
        DetailActivity.getToastHelper(activity).showIconWithTitleAndSubtitleRes(2130838458, 2131165587, 2131165588);
        DetailActivity.addSentComment(activity, comment);
        // 评论加积分
        ArrayList<String> pageSource = new ArrayList<>();
        if (!TextUtils.isEmpty(DetailActivity.getCurrentUrl(activity))) {
            pageSource.add(DetailActivity.getCurrentUrl(activity));
        }
        new MultiShareUtil2(activity, DetailActivity.getShareUrl(activity),
                DetailActivity.getShareTitle(activity), DetailActivity.getShareContent(activity), pageSource,
                DetailActivity.getPageRef(activity), StatisticUtil.StatisticPageType.article, BaseShareUtil.ArticleType.other)
                .addCredit(DetailActivity.getShareAnchor(activity), 301);

        if (AppLogger.devMode) {
            AppLogger.logDebug(activity, "sendComment#loadHttpSuccess:" + pageSource);
        }
        // The input is cleared last, after the comment has been added and the credit requested.
        DetailActivity.getCommentInput(activity).setText("");
    }

    @Override
    public final void onFailure() {
        DetailActivity.onCommentSendFinished(activity);
        DetailActivity.getToastHelper(activity).showIconWithTitleAndSubtitleRes(2130838459, 2131165589, 2131165590);
    }

    /**
     * A refused post appends the current time to the shared send-time list and closes the
     * sending dialog.
     */
    @Override
    public final void onRejected() {
        // Unlike success and failure, this path does not call onCommentSendFinished; it closes the
        // dialog itself.
        ApiUrls.commentSendTimes.add(System.currentTimeMillis());
        DetailActivity.getSendingDialog(activity).dismiss();
        DetailActivity.getToastHelper(activity).showIconWithTitleAndSubtitleRes(2130838459, 2131165589, 2131165591);
    }

    @Override
    public final void onStart() {
        // The message means "publishing, please wait".
        DetailActivity.showProgress(activity, "正在发布，请稍候");
    }

    @Override
    public final void onComplete() {
        // nothing
    }
}

/*
 * Reacts to each stage of posting a comment on the comments screen. onStart opens the loading
 * dialog; onSuccess and onFailure both end the posting state through finishPosting before their
 * toasts, while onRejected appends to the shared ApiUrls.postFailureTimes list and closes the
 * dialog itself. The success path also resets and empties the input field.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil;

import java.util.ArrayList;

/**
 * Handles a comment post: shows a loading dialog on start, toasts on success, failure or
 * rejection, and on success asks for the comment credit through a share util built from the activity's share fields.
 */
public final class CommentPostCallback2 implements CommentActionCallback {
    public CommentPostCallback2(CommentsActivity paramCommentsActivity) {
        this.activity = paramCommentsActivity;
    }

    public final void onSuccess() {
        CommentsActivity.finishPosting(this.activity);
        CommentsActivity.getToastHelper(this.activity).showIconWithTitleAndSubtitleRes(2130838458, 2131165587, 2131165588);
        CommentsActivity.resetInput(this.activity);
        ArrayList localArrayList = new ArrayList();
        // The share image is added only when it is neither null nor empty, so the list passed on
        // may be empty.
        if (!TextUtils.isEmpty(CommentsActivity.getShareImage(this.activity)))
            localArrayList.add(CommentsActivity.getShareImage(this.activity));
        MultiShareUtil2 localMultiShareUtil = new MultiShareUtil2(this.activity, CommentsActivity.getShareUrl(this.activity), CommentsActivity.getShareTitle(this.activity), CommentsActivity.getShareContent(this.activity), localArrayList, CommentsActivity.getDocumentId(this.activity), StatisticUtil.StatisticPageType.article, BaseShareUtil.ArticleType.other);
        localMultiShareUtil.addCredit(CommentsActivity.getCommentsUrl(this.activity), 301);
        if (AppLogger.devMode)
            AppLogger.logError(this.activity, "loadHttpSuccess:" + localArrayList);
        CommentsActivity.getInputEdit(this.activity).setText("");
    }

    public final void onFailure() {
        CommentsActivity.finishPosting(this.activity);
        CommentsActivity.getToastHelper(this.activity).showIconWithTitleAndSubtitleRes(2130838459, 2131165589, 2131165590);
    }

    public final void onStart() {
        CommentsActivity.showLoadingDialog(this.activity, "正在发布，请稍候");
    }

    /**
     * Nothing to do on completion; each outcome already ends the posting state in its own
     * callback.
     */
    public final void onComplete() {
    }

    public final void onRejected() {
        // Each rejection appends the current epoch milliseconds to the static list, which grows by
        // one entry per call.
        ApiUrls.postFailureTimes.add(Long.valueOf(System.currentTimeMillis()));
        // Closes the dialog directly rather than through finishPosting as the other outcomes do.
        CommentsActivity.getLoadingDialog(this.activity).dismiss();
        CommentsActivity.getToastHelper(this.activity).showIconWithTitleAndSubtitleRes(2130838459, 2131165589, 2131165591);
    }

    final CommentsActivity activity;
}

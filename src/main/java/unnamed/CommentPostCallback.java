/*
 * Drives the UI around posting a comment on a beauty item. onStart opens a cancelable progress
 * dialog. onSuccess, onFailure and onRejected each close that dialog before showing their toast. A
 * success also stores the comment locally, empties the input box and, when an item is loaded,
 * requests a comment credit through MultiShareUtil2. A rejection records the current time in
 * ApiUrls.lastPostTimes.
 */
package unnamed;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.tortemex.news2.activity.BeautyDetailAcitivty;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;

import java.util.ArrayList;

public final class CommentPostCallback implements CommentActionCallback {

    final BeautyDetailAcitivty activity;
    final Comment comment;
    /**
     * Set only in onStart; if a result arrives without onStart it stays null, which dismissDialog
     * allows for.
     */
    private ProgressDialog progressDialog;

    public CommentPostCallback(BeautyDetailAcitivty activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onSuccess() {
        dismissDialog();
        ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(
                2130838458,
                2131165587,
                2131165588);
        // The comment is stored and the input cleared before the item check, so both happen even
        // when no item is loaded.
        BeautyDetailAcitivty.addLocalComment(activity, comment);
        BeautyDetailAcitivty.getCommentInput(activity).setText("");
        if (BeautyDetailAcitivty.getBeautyItem(activity) == null) {
            return;
        }
        // The thumbnail is added only when its URL is non-empty, so the list may be empty.
        ArrayList<String> images = new ArrayList<String>();
        if (!TextUtils.isEmpty(BeautyDetailAcitivty.getBeautyItem(activity).getThumbnailUrl())) {
            images.add(BeautyDetailAcitivty.getBeautyItem(activity).getThumbnailUrl());
        }
        MultiShareUtil2 multiShareUtil = new MultiShareUtil2(activity,
                BeautyDetailAcitivty.getBeautyItem(activity).getShareUrl(),
                BeautyDetailAcitivty.getBeautyItem(activity).getShareTitle(),
                BeautyDetailAcitivty.getCommentContent(activity), images,
                BeautyDetailAcitivty.getBeautyItem(activity).getBeautyItemId(),
                StatisticPageType.article, ArticleType.other);
        // Asks for the comment credit with the item's comments URL.
        multiShareUtil.addCredit(BeautyDetailAcitivty.getBeautyItem(activity).getCommentsUrl(),
                301);
    }

    @Override
    public final void onFailure() {
        dismissDialog();
        ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(
                2130838459,
                2131165589,
                2131165590);
    }

    @Override
    public final void onStart() {
        // The dialog is indeterminate and cancelable, and DismissOnCancelListener is given this
        // callback for the cancel event.
        this.progressDialog = ProgressDialog.show(activity, "", "正在发布，请稍候",
                true, true, new DismissOnCancelListener(this));
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onRejected() {
        dismissDialog();
        // Stores the time of each post attempt that the server refuses.
        ApiUrls.lastPostTimes.add(System.currentTimeMillis());
        ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(
                2130838459,
                2131165589,
                2131165591);
    }
}

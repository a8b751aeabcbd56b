/*
 * Reacts to each stage of posting a comment from the detail screen. Start shows a waiting message,
 * failure hides the input and shows a failure toast, and rejection records the time, closes the
 * popup and shows a toast. Success hides the input, shows a success toast and binds the posted
 * comment into the screen. It then hands the screen's share title, summary, thumbnail and the
 * comment text to MultiShareUtil2, and empties the input. The activity and comment are fixed at
 * construction, and every step reaches screen state through static accessors on
 * DetailCopyActivity.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;

import java.util.ArrayList;

/**
 * 评论提交回调
 * 
 */
public final class CommentSubmitCallback2 implements CommentActionCallback
{
    final DetailCopyActivity activity;
    final Comment comment;

    public CommentSubmitCallback2(DetailCopyActivity activity, Comment comment)
    {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onFailure()
    {
        DetailCopyActivity.hideInput(activity);
        DetailCopyActivity.getToastHelper(activity).showIconWithTitleAndSubtitleRes(0x7f0203bb, 0x7f070195, 0x7f070196);
    }

    @Override
    public final void onStart()
    {
        DetailCopyActivity.showMessage(activity, "\u6B63\u5728\u53D1\u5E03\uFF0C\u8BF7\u7A0D\u5019");
    }

    @Override
    public final void onSuccess()
    {
        DetailCopyActivity.hideInput(activity);
        DetailCopyActivity.getToastHelper(activity).showIconWithTitleAndSubtitleRes(0x7f0203ba, 0x7f070193, 0x7f070194);
        DetailCopyActivity.bindComment(activity, comment);
        // Holds the current comment text as its only element when that text is non-empty; an empty
        // or null text leaves the list empty, so the share helper and the debug log both receive
        // an empty list.
        ArrayList imgs = new ArrayList<>();
        if (!TextUtils.isEmpty(DetailCopyActivity.getCommentText(activity)))
        {
            imgs.add(DetailCopyActivity.getCommentText(activity));
        }
        (new MultiShareUtil2(activity, DetailCopyActivity.getShareTitle(activity), DetailCopyActivity.getShareSummary(activity), DetailCopyActivity.getShareThumb(activity), imgs, DetailCopyActivity.getPageRef(activity), StatisticPageType.article, ArticleType.other)).addCredit(DetailCopyActivity.getShareUrl(activity), 301);
        if (AppLogger.devMode)
        {
            AppLogger.logDebug(activity, (new StringBuilder("sendComment#loadHttpSuccess:")).append(imgs).toString());
        }
        // The input is emptied only on success; failure and rejection leave the typed text in
        // place.
        DetailCopyActivity.getCommentInput(activity).setText("");
    }

    @Override
    public final void onComplete()
    {
    }

    @Override
    public final void onRejected()
    {
        // Each rejection appends the current epoch-millisecond time to the shared
        // ApiUrls.commentTimes list, so three rejections add three entries.
        ApiUrls.commentTimes.add(Long.valueOf(System.currentTimeMillis()));
        DetailCopyActivity.getPopupWindow(activity).dismiss();
        DetailCopyActivity.getToastHelper(activity).showIconWithTitleAndSubtitleRes(0x7f0203bb, 0x7f070195, 0x7f070197);
    }
}

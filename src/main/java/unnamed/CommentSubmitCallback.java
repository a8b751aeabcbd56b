/*
 * Reacts to the outcomes of posting a comment from the video detail screen. onStart shows a
 * cancelable progress dialog and stores it on the activity, and each result then dismisses that
 * dialog and shows a tip. A successful post is also saved to the local comment store, and the
 * input box is cleared.
 */
package unnamed;

import android.app.ProgressDialog;

import com.tortemex.news2.activity.VideoDetailNewActivity;
import com.tortemex.news2.bean.Comment;

public final class CommentSubmitCallback implements CommentActionCallback {
    final VideoDetailNewActivity activity;
    final String content;

    public CommentSubmitCallback(VideoDetailNewActivity activity, String str) {
        this.activity = activity;
        this.content = str;
    }

    @Override
    public final void onRejected() {
        // A rejected post first adds the current time to the shared list of submit times, then
        // closes the dialog.
        ApiUrls.commentSubmitTimes.add(Long.valueOf(System.currentTimeMillis()));
        // Every outcome dismisses the dialog created in onStart, so start must run before
        // any result.
        VideoDetailNewActivity.getProgressDialog(this.activity).dismiss();
        VideoDetailNewActivity.getTipHelper(this.activity).showTip(2130838459, 2131165589, 2131165591);
    }

    @Override
    public final void onSuccess() {
        VideoDetailNewActivity.getProgressDialog(this.activity).dismiss();
        VideoDetailNewActivity.getTipHelper(this.activity).showTip(2130838458, 2131165587, 2131165588);
        // The saved copy is stamped with the local clock, the activity's document id and the text
        // captured at construction.
        Comment comment = new Comment();
        comment.setCurrentTime(System.currentTimeMillis());
        comment.setDocId(VideoDetailNewActivity.getDocumentId(this.activity));
        comment.setComment_contents(this.content);
        VideoDetailNewActivity host = this.activity;
        // The ip_from field receives the stored nickname, not an address.
        comment.setIp_from(UserAccountPrefs.getSharedInstance().getString("nickname"));
        CommentDao.getInstance().insertComment(comment);
        VideoDetailNewActivity.getCommentEditText(this.activity).setText("");
    }

    @Override
    public final void onFailure() {
        VideoDetailNewActivity.getProgressDialog(this.activity).dismiss();
        VideoDetailNewActivity.getTipHelper(this.activity).showTip(2130838459, 2131165589, 2131165590);
    }

    @Override
    public final void onStart() {
        // The dialog is indeterminate and cancelable, and its message reads "Publishing, please
        // wait".
        VideoDetailNewActivity.setProgressDialog(this.activity, ProgressDialog.show(this.activity, "", "正在发布，请稍候", true, true, new ProgressDialogCancelListener(this)));
    }

    @Override
    public final void onComplete() {
    }
}

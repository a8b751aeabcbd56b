/*
 * Updates local state after a like on a comment succeeds: the comment's like count and liked flag,
 * the page's join count and the list display.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.bean.Comment;

/**
 * 点赞成功后回调
 */
public final class CommentSupportCallback implements CommentActionCallback {

    final Comment comment;

    final DetailActivity activity;

    public CommentSupportCallback(final DetailActivity activity, final Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onSuccess() {
        // The count is stored as text, so it is parsed, incremented and written back: "12" becomes
        // "13". A non-numeric value makes parseInt throw NumberFormatException before any other
        // change is made.
        comment.setUptimes(String.valueOf(Integer.parseInt(comment.getUptimes()) + 1));
        comment.setUped(true);
        DetailActivity.getCommentInfo(activity).setJoin_count(DetailActivity.getCommentInfo(activity).getJoin_count() + 1);
        DetailActivity.getCommentAdapter(activity).notifyDataSetChanged();
        // The clicked flag is cleared on both success and failure; here it happens after the
        // adapter refresh.
        comment.setClicked(false);

        if (AppLogger.devMode) {
            AppLogger.logError(activity, "suppor#loadHttpSuccess" + DetailActivity.getCommentInfo(activity));
        }

    }

    @Override
    public final void onFailure() {
        comment.setClicked(false);
    }

    @Override
    public final void onComplete() {
        // nothing
    }

    @Override
    public final void onStart() {
        // nothing
    }

    @Override
    public final void onRejected() {
        // nothing
    }
}

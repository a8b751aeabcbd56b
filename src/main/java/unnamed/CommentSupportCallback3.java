/*
 * Updates a comment after a like request. Success raises its like count and the activity's join
 * count by one, marks it liked and redraws the list; failure only resets its clicked flag.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.bean.Comment;

/**
 * 评论点赞回调
 * 
 */
public final class CommentSupportCallback3 implements CommentActionCallback {
    final DetailCopyActivity activity;
    final Comment comment;

    public CommentSupportCallback3(DetailCopyActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onFailure() {
        // The like count and liked state are left as they were; only the clicked flag is reset.
        comment.setClicked(false);
    }

    @Override
    public final void onStart() {
    }

    /**
     * 设置(点赞数+1)；点赞状态改变；参与人数+1；更新评论Adapter
     * 
     */
    @Override
    public final void onSuccess() {
        // The count is kept as a decimal string, so it is parsed, incremented and written back:
        // "12" becomes "13". A non-numeric value makes Integer.parseInt throw before any later
        // step runs.
        comment.setUptimes((new StringBuilder()).append(1 + Integer.parseInt(comment.getUptimes())).toString());
        comment.setUped(true);
        DetailCopyActivity.getJoinTarget(activity).setJoin_count(1 + DetailCopyActivity.getJoinTarget(activity).getJoin_count());
        DetailCopyActivity.getCommentAdapter(activity).notifyDataSetChanged();
        comment.setClicked(false);
        if (AppLogger.devMode)
            AppLogger.logError(activity, (new StringBuilder("suppor#loadHttpSuccess")).append(DetailCopyActivity.getJoinTarget(activity)).toString());
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onRejected() {
    }
}

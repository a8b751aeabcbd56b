/*
 * Updates a comment after the server accepts its upvote. onSuccess raises the comment's like count
 * by one and marks it as upvoted. When the activity has comment data, it also raises the join
 * count, refreshes the adapter and resets the clicked flag. onFailure only resets the clicked
 * flag.
 */
package unnamed;

import com.tortemex.news2.activity.BeautyDetailAcitivty;
import com.tortemex.news2.bean.Comment;

public final class CommentLikeCallback implements CommentActionCallback {

    final BeautyDetailAcitivty activity;
    final Comment comment;

    public CommentLikeCallback(BeautyDetailAcitivty activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onSuccess() {
        if (comment != null) {
            // An unparsable or null count starts from 0, so "7" becomes "8" and "abc" becomes "1".
            int likes = 0;
            try {
                likes = Integer.parseInt(comment.getUptimes());
            } catch (Exception e) {
            }
            likes++;
            comment.setUptimes(String.valueOf(likes));
            comment.setUped(true);
            if (BeautyDetailAcitivty.getCommentsData(activity) != null) {
                BeautyDetailAcitivty.getCommentsData(activity).setJoin_count(BeautyDetailAcitivty.getCommentsData(activity).getJoin_count() + 1);
                BeautyDetailAcitivty.getCommentAdapter(activity).notifyDataSetChanged();
                comment.setClicked(false);
            }

        }
    }

    @Override
    public final void onFailure() {
        if (comment != null) {
            comment.setClicked(false);
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onRejected() {
    }
}

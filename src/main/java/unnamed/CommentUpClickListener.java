/*
 * Handles the upvote button of a comment row by handing the comment and its row view to whichever
 * of the listed activities hosts the list. The comment's clicked flag limits each comment to a
 * single upvote attempt.
 */
package unnamed;

import android.view.View;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.activity.BeautyDetailAcitivty;
import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.bean.Comment;

final class CommentUpClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final Comment comment;
    final View itemView;

    CommentUpClickListener(CommentListAdapter adapter, Comment comment, View itemView) {
        this.adapter = adapter;
        this.comment = comment;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before dispatching, so later taps on the same comment are ignored. This
        // holds even when the host is none of the listed activities, in which case the tap only
        // sets the flag.
        if (!comment.isClicked()) {
            comment.setClicked(true);
            if (adapter.context instanceof CommentsActivity) {
                ((CommentsActivity) adapter.context).praiseComment(comment, itemView);
            } else if (adapter.context instanceof DetailCopyActivity) {
                ((DetailCopyActivity) adapter.context).praiseComment(comment, itemView);
            } else if (adapter.context instanceof DetailActivity) {
                ((DetailActivity) adapter.context).praiseComment(comment, itemView);
            } else if (adapter.context instanceof BeautyDetailAcitivty) {
                ((BeautyDetailAcitivty) adapter.context).upvoteComment(comment, itemView);
            }
        }
    }
}

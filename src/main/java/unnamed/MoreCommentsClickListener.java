package unnamed;

import android.view.View;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.activity.BeautyDetailAcitivty;
import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.activity.DetailActivity;

/**
 * Opens more comments through whichever listed activity hosts the adapter. Any other context makes
 * the click do nothing.
 */
final class MoreCommentsClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;

    MoreCommentsClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof CommentsActivity) {
            ((CommentsActivity) adapter.context).showMoreComments();
        } else if (adapter.context instanceof DetailCopyActivity) {
            ((DetailCopyActivity) adapter.context).showMoreComments();
        } else if (adapter.context instanceof DetailActivity) {
            ((DetailActivity) adapter.context).showMoreComments();
        } else if (adapter.context instanceof BeautyDetailAcitivty) {
            ((BeautyDetailAcitivty) adapter.context).showMoreComments();
        }
    }
}

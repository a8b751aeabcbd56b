/*
 * Opens the comment popup for a tapped list row, passing the row view and its Comment to the
 * activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.bean.Comment;

public final class CommentsItemClickListener implements AdapterView.OnItemClickListener {
    public CommentsItemClickListener(CommentsActivity paramCommentsActivity) {
        this.activity = paramCommentsActivity;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                                  int paramInt, long paramLong) {
        Comment localComment = (Comment) paramAdapterView
                .getItemAtPosition(paramInt);
        // A row whose item is null is ignored.
        if (null == localComment)
            return;
        // 8 is View.GONE: the popup opens only while the input panel is hidden, so a tap during
        // typing does nothing.
        if (8 != CommentsActivity.getInputPanel(this.activity).getVisibility())
            return;
        this.activity.showCommentPopup(paramView, localComment);
    }

    final CommentsActivity activity;
}

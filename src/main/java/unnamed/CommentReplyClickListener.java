/*
 * Click handler in a comment's popup: it closes the popup first and then asks the activity to
 * upvote the comment, passing along the anchor view given at construction.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.activity.BeautyDetailAcitivty;
import com.tortemex.news2.bean.Comment;

public final class CommentReplyClickListener implements View.OnClickListener {

    final BeautyDetailAcitivty activity;
    final PopupWindow popup;
    final Comment comment;
    final View anchorView;

    public CommentReplyClickListener(BeautyDetailAcitivty activity,
            PopupWindow popup, Comment comment, View anchorView) {
        this.activity = activity;
        this.popup = popup;
        this.comment = comment;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
        activity.upvoteComment(comment,anchorView);
    }

}

/*
 * Click handler for a comment popup option: it closes the popup, then opens the comment menu for
 * the stored comment.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.bean.Comment;

/**
 * 评论操作选项监听器
 */
public final class CommentOptionListener implements View.OnClickListener {

    final DetailActivity activity;

    final PopupWindow popup;

    /**
     * Passed to showCommentMenu as the anchor in place of the clicked view v.
     */
    final View anchorView;

    final Comment comment;

    /**
     * 设置弹出窗口与目标评论关联的监听器
     */
    public CommentOptionListener(final DetailActivity activity, final PopupWindow popup, final Comment comment, final View anchorView) {
        this.activity = activity;
        this.popup = popup;
        this.comment = comment;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
        activity.showCommentMenu(comment, anchorView);
    }
}

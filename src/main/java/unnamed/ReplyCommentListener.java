/*
 * Reply option of a comment popup: it prepares the activity for a reply, closes the popup and
 * starts replying to the stored comment.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.bean.Comment;

/**
 * 回复评论选项点击监听器
 */
public final class ReplyCommentListener implements View.OnClickListener {

    final PopupWindow popup;

    final Comment comment;

    final DetailActivity activity;

    /**
     * 设置弹出窗口与点击项目关联的回复点击监听器
     */
    public ReplyCommentListener(final DetailActivity activity, final PopupWindow popup, final Comment comment) {
        this.activity = activity;
        this.popup = popup;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        activity.prepareReply();
        popup.dismiss();
        // Any exception from replyComment is swallowed, so the popup stays closed and nothing is
        // reported.
        try {
            DetailActivity.replyComment(activity, comment);
        } catch (Exception e) {
            // nothing
        }
    }
}

/*
 * Popup option that copies a comment's text to the clipboard, closes the popup and shows a short
 * toast.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.bean.Comment;

/**
 * 复制评论点击监听器
 */
public final class CopyCommentListener implements View.OnClickListener {

    final DetailActivity activity;

    final PopupWindow popup;

    final Comment comment;

    /**
     * 构建弹出窗口关联的监听器
     */
    public CopyCommentListener(final DetailActivity activity, final Comment comment, final PopupWindow popup) {
        this.activity = activity;
        this.comment = comment;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // The clipboard uses the activity's host context while the toast uses its toast context;
        // both come from DetailActivity accessors.
        FileUtil.copyToClipboard(DetailActivity.getHostContext(activity), comment.getComment_contents());
        popup.dismiss();
        Toast.makeText(DetailActivity.getToastContext(activity), 2131165805, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Copies the chosen comment's text to the clipboard, closes the popup it was opened from and shows
 * a short toast.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.bean.Comment;

public final class CommentCopyClickListener implements View.OnClickListener {
	public final void onClick(View paramView) {
		FileUtil.copyToClipboard(CommentsActivity.getAppContext(this.activity),
				this.comment.getComment_contents());
		// The popup is dismissed without a null check, so the constructor must receive a non-null
		// popup.
		this.popup.dismiss();
		// The 0 passed to makeText equals Toast.LENGTH_SHORT.
		Toast.makeText(CommentsActivity.getActivityContext(this.activity),
				2131165805, 0).show();
	}

	public CommentCopyClickListener(CommentsActivity paramCommentsActivity,
			Comment paramComment, PopupWindow paramPopupWindow) {
		this.activity = paramCommentsActivity;
		this.comment = paramComment;
		this.popup = paramPopupWindow;
	}

	final Comment comment;
	final CommentsActivity activity;
	final PopupWindow popup;
}

/*
 * Copies a comment's text to the clipboard when an item in its popup is tapped. It then closes
 * that popup and shows a short toast.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.bean.Comment;

/**
 * 评论复制点击监听
 * 
 */
public final class CopyCommentClickListener implements android.view.View.OnClickListener{
	final DetailCopyActivity activity;
	final Comment comment;
	final PopupWindow window;

	public CopyCommentClickListener(DetailCopyActivity activity, Comment comment, PopupWindow window) {
		this.activity = activity;
		this.comment = comment;
		this.window = window;
	}

	public final void onClick(View v) {
		FileUtil.copyToClipboard(DetailCopyActivity.getClipboardContext(activity), comment.getComment_contents());
		window.dismiss();
		// A duration of 0 is Toast.LENGTH_SHORT.
		Toast.makeText(DetailCopyActivity.getToastContext(activity), 0x7f07026d, 0).show();
	}
}

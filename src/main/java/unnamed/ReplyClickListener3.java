/*
 * Handles a tap on the reply item of a comment popup. It closes the popup first, then asks the
 * activity to show the reply input for the stored comment.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.bean.Comment;

/**
 * 评论回复点击监听
 * 
 */
public final class ReplyClickListener3 implements android.view.View.OnClickListener{
	final DetailCopyActivity activity;
	final PopupWindow window;
	final Comment comment;
	final View view;

	public ReplyClickListener3(DetailCopyActivity activity, PopupWindow window, Comment comment, View view) {
		this.activity = activity;
		this.window = window;
		this.comment = comment;
		this.view = view;
	}

	public final void onClick(View v) {
		window.dismiss();
		// Passes the view stored at construction, not the tapped view v.
		activity.showReply(comment, view);
	}
}

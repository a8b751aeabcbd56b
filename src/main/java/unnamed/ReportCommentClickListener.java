/*
 * Handles a tap on the report item of a comment popup. It hides the activity's progress and closes
 * the popup, then reports the stored comment through DetailCopyActivity.reportComment.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.bean.Comment;

public final class ReportCommentClickListener implements android.view.View.OnClickListener{
	final DetailCopyActivity activity;
	final PopupWindow window;
	final Comment comment;

	public ReportCommentClickListener(DetailCopyActivity activity, PopupWindow window, Comment comment) {
		this.activity = activity;
		this.window = window;
		this.comment = comment;
	}

	public final void onClick(View v) {
		activity.hideProgress();
		window.dismiss();
		try {
			DetailCopyActivity.reportComment(activity, comment);
		} catch (Exception e) {
		}
	}
}

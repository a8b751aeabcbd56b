/*
 * Share action in a comment popup: passes a share type string to StatisticUtil.b, notifies the
 * activity, closes the popup, and shares the comment when the network is connected, otherwise
 * showing an unavailable message.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;

public final class CommentShareClickListener implements View.OnClickListener {
	public CommentShareClickListener(CommentsActivity paramCommentsActivity,
			PopupWindow paramPopupWindow, Comment paramComment) {
		this.activity = paramCommentsActivity;
		this.popup = paramPopupWindow;
		this.comment = paramComment;
	}

	public final void onClick(View paramView) {
		StatisticUtil.b(StatisticUtil.StatisticRecordAction.action,
				"type=" + StatisticUtil.StatisticPageType.share);
		CommentsActivity.onPopupAction(this.activity);
		this.popup.dismiss();
		try {
			// Exceptions from the network check or the share are caught; they are printed and
			// logged only in dev mode and otherwise ignored.
			if (NetworkState.isConnected()) {
				this.activity.shareComment(this.comment);
				return;
			}
			this.activity.showMessage("此功能不可用");
			return;
		} catch (Exception localException) {
			if (!AppLogger.devMode)
				return;
			localException.printStackTrace();
			AppLogger.logError(this.activity, "popupShare.setOnClickListener:"
					+ localException);
		}
	}

	final Comment comment;
	final CommentsActivity activity;
	final PopupWindow popup;
}

/*
 * Retry button handler: reloads the activity and, if no network is connected, also shows an error
 * toast.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.CommentsActivity;

public final class CommentsRetryClickListener implements View.OnClickListener {
	public CommentsRetryClickListener(CommentsActivity paramCommentsActivity) {
		this.activity = paramCommentsActivity;
	}

	public final void onClick(View paramView) {
		// reload runs before the network check, so it is attempted even when offline.
		this.activity.reload();
		if (NetworkState.isConnected()) {// 当前网络可用
			return;// 有网络，直接返回
		}
		ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(
				2130838459, 2131165470,
				2131165473);
	}

	final CommentsActivity activity;
}

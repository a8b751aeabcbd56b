/*
 * Send button handler for the comments screen: prepares the comment, then sends it only if the
 * login check passes and the network is connected, showing an error toast when offline.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.widget.IfengBottomToolbar;

public final class CommentsToolbarClickListener implements View.OnClickListener {
    public CommentsToolbarClickListener(CommentsActivity paramCommentsActivity) {
        this.activity = paramCommentsActivity;
    }

    public final void onClick(View paramView) {
        CommentsActivity.prepareComment(activity);
        // When requireLogin returns false nothing further happens, though prepareComment has
        // already run.
        if (IfengBottomToolbar.requireLogin(activity, CommentsActivity.getDocumentId(activity)))
            if (!NetworkState.isConnected())
                ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
            else
                activity.sendComment(CommentsActivity.getCommentContent(activity));
    }

    final CommentsActivity activity;
}

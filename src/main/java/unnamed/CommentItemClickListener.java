/*
 * Click listener on a comment row's document-name view that passes the row's bean to the adapter's
 * action listener through onUnfollow. It does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.usercenter.bean.UserCenterBean;

final class CommentItemClickListener implements View.OnClickListener {
    final CommentListAdapter2 adapter;
    final UserCenterBean bean;
    
    CommentItemClickListener(final CommentListAdapter2 adapter, final UserCenterBean bean) {
        super();
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(final View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onUnfollow(this.bean);
        }
    }
}

/*
 * Click listener on a comment row's icon view that passes the row's bean to the adapter's action
 * listener through onFollow. It keeps the adapter, the row holder and the bean that were current
 * when the row was bound.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.tortemex.news2.usercenter.bean.UserCenterBean;

final class CommentAvatarClickListener implements View.OnClickListener {
    final CommentListAdapter2 adapter;
    final CommentViewHolder2 holder;
    final UserCenterBean bean;
    
    CommentAvatarClickListener(final CommentListAdapter2 adapter, final CommentViewHolder2 holder, final UserCenterBean bean) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(final View v) {
        // The listener is read at click time, so when it is null the click does nothing.
        if (this.adapter.listener != null) {
            final UserCenterActionListener actionListener = this.adapter.listener;
            final RelativeLayout container = this.holder.containerLayout;
            actionListener.onFollow(this.bean);
        }
    }
}

/*
 * Opens the row's action popup when the badge is tapped. The popup is anchored at the holder's
 * badge view over the row view, and it receives the bean and the reply adapter captured when the
 * row was bound.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.usercenter.bean.UserCenterBean;

final class PopupShowClickListener implements View.OnClickListener {
    final CommentListAdapter2 adapter;
    final CommentViewHolder2 holder;
    final View view;
    final UserCenterBean bean;
    final ReplyListAdapter replyAdapter;
    
    PopupShowClickListener(final CommentListAdapter2 adapter, final CommentViewHolder2 holder, final View view, final UserCenterBean bean, final ReplyListAdapter replyAdapter) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.view = view;
        this.bean = bean;
        this.replyAdapter = replyAdapter;
    }

    @Override
    public final void onClick(final View v) {
        this.adapter.showPopupWindow(this.holder.badgeView, this.view, this.bean, this.replyAdapter);
    }
}

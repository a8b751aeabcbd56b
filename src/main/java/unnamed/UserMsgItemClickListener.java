/*
 * Opens the comment detail for the message item captured when its row was bound, using the
 * adapter's activity. bindView installs a new listener on every bind, so the captured item matches
 * the row's current content.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.UserMsgActivity;
import com.tortemex.news2.bean.UserMsgListItem;

final class UserMsgItemClickListener implements View.OnClickListener {
    final UserMsgAdapter adapter;
    final UserMsgListItem item;

    UserMsgItemClickListener(UserMsgAdapter userMsgAdapter, UserMsgListItem userMsgListItem) {
        this.adapter = userMsgAdapter;
        this.item = userMsgListItem;
    }

    @Override
    public final void onClick(View view) {
        UserMsgActivity.openCommentDetail(this.adapter.activity, this.item);
    }
}

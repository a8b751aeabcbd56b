/*
 * When the prefix view is tapped, opens the user comments screen for the message captured at bind
 * time; bindView installs a fresh listener on every bind.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.UserMsgActivity;
import com.tortemex.news2.bean.UserMsgListItem;

final class UserMsgNameClickListener implements View.OnClickListener {
    final UserMsgAdapter adapter;
    final UserMsgListItem item;

    UserMsgNameClickListener(UserMsgAdapter userMsgAdapter, UserMsgListItem userMsgListItem) {
        this.adapter = userMsgAdapter;
        this.item = userMsgListItem;
    }

    @Override
    public final void onClick(View view) {
        UserMsgActivity.openUserComments(this.adapter.activity, this.item);
    }
}

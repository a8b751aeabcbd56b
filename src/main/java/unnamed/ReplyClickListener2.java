/*
 * Handles the reply button in a chat item's popup menu. It dismisses the popup, then opens the
 * activity's comment input addressed to the chosen item's uid and user name. The empty-view
 * handler passes nulls instead.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.sport_live_new.SportLiveNewActivity;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewForChatItem;

final class ReplyClickListener2 implements View.OnClickListener {
    final SportLiveNewForChatItem chatItem;
    final SportLiveChatFragment chatFragment;
    final PopupWindow popup;

    ReplyClickListener2(SportLiveChatFragment fragment, PopupWindow popupWindow, SportLiveNewForChatItem item) {
        this.chatFragment = fragment;
        this.popup = popupWindow;
        this.chatItem = item;
    }

    public final void onClick(View view) {
        this.popup.dismiss();
        ((SportLiveNewActivity) this.chatFragment.getActivity())
                .showCommentInput(this.chatItem.getUid(),
                        this.chatItem.getUname());
    }
}

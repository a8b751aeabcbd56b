/*
 * Runs when the chat list's empty view is tapped. It opens the host activity's comment input with
 * no reply target (null uid and name).
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.sport_live_new.SportLiveNewActivity;

final class ChatRetryClickListener implements View.OnClickListener {
    final SportLiveChatFragment chatFragment;

    ChatRetryClickListener(final SportLiveChatFragment fragment) {
        this.chatFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ((SportLiveNewActivity) this.chatFragment.getActivity()).showCommentInput(null, null);
    }
}

/*
 * Reports the result of sending a chat comment. On error it shows a failure toast. On success it
 * shows a success toast and reloads the fragment tagged "chat" so the list is fetched again. The
 * tag only labels dev-mode log lines.
 */
package unnamed;

import com.tortemex.news2.R;
import com.tortemex.news2.sport_live_new.SportLiveNewActivity;

public final class ChatSendCallback implements Callback {
    final SportLiveNewActivity activity;
    final String tag;

    public ChatSendCallback(SportLiveNewActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public final void onError() {
        SportLiveNewActivity.getHostActivity(this.activity);
        ToastHelper.getInstance().showIconWithTitleAndSubtitle(2130838459, "发送失败", "请重试");

        if (AppLogger.devMode) {
            SportLiveNewActivity.debugLog("fail", this.tag);
        }
    }

    public final void onSuccess(Object obj) {
        SportLiveNewActivity.getOwnerActivity(this.activity);
        // After the toast, the chat fragment is looked up by the tag "chat". If none is
        // registered, the lookup returns null and the reload call throws.
        ToastHelper.getInstance()
                .showIconWithTitleAndSubtitleRes(2130838458, R.string.send_succ,
                        R.string.highlight_after_check);

        ((SportLiveChatFragment) this.activity
                .getSupportFragmentManager().findFragmentByTag("chat")).reload(true);
        if (AppLogger.devMode) {
            SportLiveNewActivity.debugLog("success", this.tag);
        }
    }
}

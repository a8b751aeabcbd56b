/*
 * Handles the share button in a chat item's popup menu. It records a share statistic, dismisses
 * the popup, then asks the activity to share. The share uses the match title as heading and the
 * chat item's content as text, typed as a sport-live comment.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.sport_live_new.SportLiveNewActivity;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewForChatItem;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;

final class ShareChatClickListener implements View.OnClickListener {
    final SportLiveNewForChatItem chatItem;
    final SportLiveChatFragment chatFragment;
    final PopupWindow popup;

    ShareChatClickListener(SportLiveChatFragment fragment, PopupWindow popupWindow, SportLiveNewForChatItem item) {
        this.chatFragment = fragment;
        this.popup = popupWindow;
        this.chatItem = item;
    }

    public final void onClick(View view) {
        this.chatFragment.getActivity();
        StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.action, "type=" + StatisticUtil.StatisticPageType.share);
        // The title comes from the activity's titleBean, which TitleLoadCallback2 assigns when a
        // title load succeeds.
        this.popup.dismiss();
        ((SportLiveNewActivity) this.chatFragment.getActivity()).shareArticle(
                ((SportLiveNewActivity) this.chatFragment.getActivity()).titleBean
                        .getTitle(),
                this.chatItem.getContent(), null, BaseShareUtil.ArticleType.sport_live_comment);
    }
}

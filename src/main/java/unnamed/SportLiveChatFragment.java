/*
 * Chat page of the sport-live screen. A refreshing list fragment loads the match's chat messages
 * from ChatAPI.php, using init, new and old URLs built from the match id and a chat id. Messages
 * with empty content are dropped before the base class handles a result, and the item count goes
 * to the activity's header tab. Tapping a message opens a reply/share popup, placed using the Y of
 * the last finger-up that onTouch recorded.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tortemex.news2.R;
import com.tortemex.news2.sport_live_new.SportLiveNewActivity;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewForChatItem;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewForChatItems;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.LoadableViewWrapper;

import java.util.Iterator;

public class SportLiveChatFragment
    extends BaseListFragment2<SportLiveNewForChatItems, SportLiveNewForChatItem>
    implements View.OnTouchListener, AdapterView.OnItemClickListener {

    /**
     * Copied from the activity by readMatchId. Every URL embeds it, so a URL built before that
     * call contains the text "null".
     */
    private String matchId;
    /**
     * Set when a menu opens. The next ACTION_DOWN clears it and resets touchY.
     */
    private boolean popupShowing;
    /**
     * Raw screen Y of the last ACTION_UP on the list, used as the popup's vertical offset.
     */
    private int touchY;

    @Override
    public final Class<SportLiveNewForChatItems> getEntityClass() {
        return SportLiveNewForChatItems.class;
    }

    @Override
    protected final String getUrl() {
        return ApiUrls.sportLiveApiUrl + "ChatAPI.php?matchid=" + this.matchId + "&type=init";
    }

    @Override
    protected final ResponseParser<SportLiveNewForChatItems> createDataSource() {
        return new SportLiveNewForChatItemsParser();
    }

    @Override
    protected final boolean isMatchNotStarted() {
        // Refreshes while the chat page (page 1) is the one shown, as the live page does for page 0.
        return ((SportLiveNewActivity) this.mActivity).getCurrentPage() == 1;
    }

    @Override
    protected final long getRefreshInterval() {
        // The chat list refreshes every 15 seconds (15000 ms).
        return 15000L;
    }

    @Override
    protected final SimpleListAdapter<SportLiveNewForChatItem> createAdapter() {
        return new ChatAdapter(this.mActivity);
    }

    @Override
    public final void onPageShow() {
        super.onPageShow();
        FragmentActivity localFragmentActivity = this.mActivity;
        StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.action,
                "type=chat$id=" + this.matchId + "$pty=" + StatisticUtil.StatisticPageType.sportslive);
    }

    /**
     * Classifies a request URL by its type parameter: 1 for new messages, 2 for older pages, and 0
     * otherwise, including init. For example, getNewUrl("42") contains "type=new" and yields 1.
     */
    @Override
    protected final int getPageType(String paramString) {
        if (paramString.contains("type=new")) {
            return 1;
        }
        if (paramString.contains("type=old")) {
            return 2;
        }
        return 0;
    }

    @Override
    protected final LoadableViewWrapper createContentView(ChannelList k) {
        // The empty view is inflated without a parent and stacked over the list in a
        // RelativeLayout. The list shows it only when it has no items, and tapping its text opens
        // the comment input.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_stub_chat_empty, null);
        View emptyTextView = emptyView.findViewById(R.id.chat_list_empty);
        emptyTextView.setOnClickListener(new ChatRetryClickListener(this));

        RelativeLayout contentView = new RelativeLayout(mActivity);
        contentView.addView(k,
                new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        contentView.addView(emptyView,
                new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        k.setEmptyView(emptyView);
        k.setOnItemClickListener(this);
        k.setOnTouchListener(this);
        k.setBackgroundColor(getResources().getColor(R.color.alpha_two));
        return new LoadableViewWrapper(this.mActivity, contentView);
    }

    @Override
    protected final String getNewUrl(String param) {
        return ApiUrls.sportLiveApiUrl + "ChatAPI.php?matchid=" + this.matchId + "&type=new&chatid=" + param;
    }

    @Override
    protected final String getOldUrl(String param) {
        return ApiUrls.sportLiveApiUrl + "ChatAPI.php?matchid=" + this.matchId + "&type=old&chatid=" + param;
    }

    /**
     * Items with empty content are removed from the result in place before the base class sees the
     * request, so they never reach the adapter. A null result skips super.onComplete entirely.
     */
    @Override
    public final void onComplete(DataRequest<?, ?, SportLiveNewForChatItems> dataRequest) {
        SportLiveNewForChatItems newItems = dataRequest.getResult();
        if (newItems != null) {
            Iterator<SportLiveNewForChatItem> iterator = newItems.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.isEmpty(iterator.next().getContent())) {
                    iterator.remove();
                }
            }
            super.onComplete(dataRequest);
        }
    }

    /**
     * The header tab shows the current item count when displayCount is true and 0 otherwise. Hosts
     * that are not a SportLiveNewActivity are ignored.
     */
    @Override
    protected final void updateScoreDisplay(boolean displayCount) {
        if (this.mActivity != null && (this.mActivity instanceof SportLiveNewActivity)) {
            if (displayCount) {
                ((SportLiveNewActivity) this.mActivity).updateHeaderTab(this.items.size());
            } else {
                ((SportLiveNewActivity) this.mActivity).updateHeaderTab(0);
            }
        }
    }

    @Override
    protected final void readMatchId() {
        this.matchId = ((SportLiveNewActivity) this.mActivity).matchId;
    }

    /**
     * The popup is one quarter of the screen tall. With a 1920 px screen, height is 480. A tap at
     * Y 1500 gives refY 1020, so the menu's bottom edge meets the tap. A tap at Y 300 (not above
     * 480) keeps refY 300, and the menu starts at the tap.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final SportLiveNewForChatItem chatItem = (SportLiveNewForChatItem) parent.getItemAtPosition(position);
        // A position with no item opens no menu.
        if (chatItem == null) {
            return;
        }

        popupShowing = true;
        int refY = touchY;
        int height = ScreenUtil.getScreenHeight(mActivity) / 4;
        if (refY > height) {
            refY -= height;
        }

        View popupMenu =
                LayoutInflater.from(mActivity).inflate(R.layout.popup_sportslive_comment_list_item, null);
        View replyBtn = popupMenu.findViewById(R.id.comment_menu_reply);
        View shareBtn = popupMenu.findViewById(R.id.comment_menu_share);

        final PopupWindow menuWindow = new PopupWindow(popupMenu, ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        // The popup is given a non-null background together with focus, so it can close on outside
        // touches. The no-arg BitmapDrawable constructor is deprecated, hence the suppression.
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.setFocusable(true);
        menuWindow.setAnimationStyle(R.style.BottomMenuAnimation);
        menuWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, refY);
        replyBtn.setOnClickListener(new ReplyClickListener2(this, menuWindow, chatItem));
        shareBtn.setOnClickListener(new ShareChatClickListener(this, menuWindow, chatItem));
        popupMenu.findViewById(R.id.popup_empty).setOnClickListener(
                new PopupDismissClickListener(this, menuWindow));
    }

    /**
     * Returns false so the list still handles the touch and fires item clicks. The ACTION_UP is
     * recorded before onItemClick runs, so touchY holds the tap's Y.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                touchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_DOWN:
                // The first press after a menu opened zeroes touchY. A later click with no
                // recorded finger-up would then place the menu at the top.
                if (popupShowing) {
                    touchY = 0;
                    popupShowing = false;
                }
                break;
        }
        return false;
    }
}

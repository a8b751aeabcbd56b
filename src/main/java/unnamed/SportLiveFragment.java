/*
 * List fragment for a match's live commentary. It builds init, newer and older item URLs from the
 * match id, refreshes every 15 seconds, and pushes the first item's scores and time into the host
 * activity's header. When a loaded batch's first item has section "-1", it requests a match report
 * once and inserts that report as a synthetic first row. Tapping an ordinary row opens a popup
 * menu for reply, share or dismiss. The popup is placed at the screen Y recorded by the list's
 * touch listener on the preceding ACTION_UP.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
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

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.sport_live_new.SportLiveNewActivity;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewForLiveItem;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewForLiveItems;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewReport;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.LoadableViewWrapper;
import com.jaltavia.form.PageEntity;

import java.util.ArrayList;

public class SportLiveFragment extends BaseListFragment2 implements View.OnTouchListener, AdapterView.OnItemClickListener {
    /**
     * Copied from the host activity by readMatchId. Every URL concatenates it, so before that call
     * they contain the text "null".
     */
    private String matchId;
    /**
     * Set once the report request is sent, so each fragment instance asks for the report at most
     * once, whatever later batches contain.
     */
    private boolean reportRequested = false;

    /**
     * True from showPopupMenu until the next ACTION_DOWN on the list, which then clears touchY to
     * 0.
     */
    private boolean popupShowing;
    /**
     * Raw screen Y of the last ACTION_UP on the list, used as the popup anchor by onItemClick.
     */
    private int touchY;

    @Override
    public Class<SportLiveNewForLiveItems> getEntityClass() {
        return SportLiveNewForLiveItems.class;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.sportsApiBase + "LiveAPI.php?matchid=" + matchId + "&type=init";
    }

    @Override
    protected ResponseParser< SportLiveNewForLiveItems> createDataSource() {
        return new SportLiveNewForLiveItemsParser();
    }

    /**
     * True exactly when the host activity reports page index 0. The base class decides what this
     * flag changes.
     */
    @Override
    protected boolean isMatchNotStarted() {
        return ((SportLiveNewActivity)t).getCurrentPage() == 0;
    }

    /**
     * 15 * 1000 = 15000 milliseconds.
     */
    @Override
    protected long getRefreshInterval() {
        return 15 * 1000;
    }

    @Override
    protected SimpleListAdapter<SportLiveNewForLiveItem> createAdapter() {
        return new SportLiveAdapter(t);
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.action, "type=lv$id=" + matchId + "$pty=" + StatisticUtil.StatisticPageType.sportslive);
    }

    /**
     * Notifies the adapter only while its titleLoaded flag is false. Once that flag is set, this
     * method does nothing.
     */
    public void refreshAdapter() {
        if (listAdapter == null) return;
        if (!((SportLiveAdapter) listAdapter).titleLoaded) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Classifies a request URL by its type parameter: "type=new" gives 1, "type=old" gives 2, and
     * anything else, such as the init URL, gives 0. For example, getOldUrl("42") yields a URL that
     * maps to 2.
     */
    @Override
    protected int getPageType(String url) {
        if (url.contains("type=new")) {
            return 1;
        }
        if (url.contains("type=old")) {
            return 2;
        }
        return 0;
    }

    /**
     * The list and the empty view both fill a RelativeLayout, and the list shows the empty view
     * only while its adapter is empty. This fragment handles item clicks and raw touches itself so
     * it can record the tap position for the popup.
     */
    @Override
    protected LoadableViewWrapper createContentView(final ChannelList list) {
        final View emptyView = LayoutInflater.from(t).inflate(R.layout.sport_live_empty, null);
        final ViewGroup content = new RelativeLayout(t);
        content.addView(list, new AbsListView.LayoutParams(-1, -1));
        content.addView(emptyView, new AbsListView.LayoutParams(-1, -1));
        list.setEmptyView(emptyView);
        list.setOnItemClickListener(this);
        list.setOnTouchListener(this);
        list.setBackgroundColor(e().getColor(R.color.fff3f3f3));

        return new LoadableViewWrapper(t, content);
    }

    /**
     * The popup is a quarter of the screen height. With a 1920-pixel screen, menuHeight is 480. A
     * bottom of 1000 gives pY 520, so the menu sits just above the tap. A bottom of 300 is not
     * more than 480, so pY stays 300 and the menu opens below the tap.
     */
    public void showPopupMenu(View clickView, SportLiveNewForLiveItem item, int bottom) {
        popupShowing = true;
        int menuHeight = ScreenUtil.getScreenHeight(t) / 4;//弹出的气泡的高度
        int pY = bottom > menuHeight ? bottom - menuHeight : bottom;//判断要显示的气泡(popupwindow)的坐标
        final View menu = LayoutInflater.from(t).inflate(R.layout.sport_live_popup_menu, null);
        final View chat = menu.findViewById(R.id.reply);
        final View share = menu.findViewById(R.id.share);
        final PopupWindow popupMenu = new PopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT, menuHeight);
        // An empty drawable background combined with setFocusable lets the popup close on outside
        // touches and the back key.
        popupMenu.setBackgroundDrawable(new BitmapDrawable());
        popupMenu.setFocusable(true);
        popupMenu.setAnimationStyle(R.style.popup_menu_anim_style);
        popupMenu.showAtLocation(clickView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, pY);
        // Each button listener dismisses this same window before doing its own work.
        chat.setOnClickListener(new ChatReplyListener(popupMenu, item));
        share.setOnClickListener(new ShareClickListener3(popupMenu, item));
        menu.findViewById(R.id.dismiss_menu).setOnClickListener(new DismissClickListener2(popupMenu));
    }

    /**
     * The header is shown whenever the host is a SportLiveNewActivity, even for an empty batch.
     * Scores are sent as "left,right" strings; for example, leftscore "2" and rightscore "1"
     * become "2,1".
     */
    @Override
    protected void onDataLoaded(PageEntity d) {
        final SportLiveNewForLiveItems data = (SportLiveNewForLiveItems)d;
        if (t != null && t instanceof SportLiveNewActivity) {
            SportLiveNewActivity slt = (SportLiveNewActivity)t;
            slt.showHeader();
            if (data == null || data.isEmpty()) {
                return;
            } else {
                slt.updateHeader(data.get(0).getLeftscore() + "," + data.get(0).getRightscore(),
                        data.get(0).getLeftscore3() + "," + data.get(0).getRightscore3(),
                        data.get(0).getSet(), data.get(0).getTime(), data.get(0).getSectionstr());
            }
        }
    }

    @Override
    protected String getNewUrl(String id) {
        return ApiUrls.sportsApiBase + "LiveAPI.php?matchid=" + matchId + "&type=new&liveid=" + id;
    }

    /**
     * The base class handles the refreshed batch first. Afterwards, the header is updated from
     * that batch's first item, if there is one.
     */
    @Override
    protected void onDataRefreshed(PageEntity d) {
        final SportLiveNewForLiveItems data = (SportLiveNewForLiveItems)d;
        if (t != null) {
            super.onDataRefreshed(data);
            if (data != null && data.size() > 0 && data.get(0) != null) {
                SportLiveNewActivity slt = (SportLiveNewActivity)t;
                slt.updateHeader(data.get(0).getLeftscore() + "," + data.get(0).getRightscore(),
                        data.get(0).getLeftscore3() + "," + data.get(0).getRightscore3(),
                        data.get(0).getSet(), data.get(0).getTime(), data.get(0).getSectionstr());
            }
        }
    }

    @Override
    protected String getOldUrl(String id) {
        return ApiUrls.sportsApiBase + "LiveAPI.php?matchid=" + matchId + "&type=old&liveid=" + id;
    }

    /**
     * A null result returns without calling the base class. An empty result is replaced by a new
     * empty collection, and the base class is not called either. Older-page results (type 2) also
     * return early. Every other non-empty batch reaches super.onComplete, after the report check.
     */
    @Override
    public void onComplete(DataRequest request) {
        final SportLiveNewForLiveItems data = (SportLiveNewForLiveItems) request.getResult();
        if (data != null) {
            if (data.size() == 0) {
                request.setResult(new SportLiveNewForLiveItems());
            } else {
                int type = getPageType(request.getUrl().toString());
                switch (type){
                    case 2://"加载更多的"
                        return;//不需要往上调用父类了
                    default:
                        break;
                }
                // The section of the first item is read. "-1" triggers the report request, but
                // only if no request has been sent yet.
                if ("-1".equals(((SportLiveNewForLiveItems) request.getResult()).get(0).getSection())
                        && !reportRequested) {
                    reportRequested = true;
                    String url = ApiUrls.sportsApiBase + "MatchAPI.php?matchid=" + matchId + "&type=report";
                    IfengNewsApp.getRequestQueue().addRequest(new DataRequest(
                            UrlBuilder.build(t, url), new ReportItemCallback(data), SportLiveNewReport.class
                            , new SportLiveNewReportParser(), false, 259));
                }
                //添加剩下的数据
                super.onComplete(request);
            }
        }
    }

    /**
     * Passes the current item count when at the bottom, and 0 otherwise.
     */
    @Override
    protected void updateScoreDisplay(boolean atBottom) {
        if (t != null && t instanceof SportLiveNewActivity) {
            if (atBottom) {
                ((SportLiveNewActivity) t).setHeaderState(items.size());
            } else {
                ((SportLiveNewActivity) t).setHeaderState(0);
            }
        }
    }

    @Override
    protected void readMatchId() {
        matchId = ((SportLiveNewActivity) t).matchId;
    }

    /**
     * Holds the batch that triggered the report request. On success, it needs a non-empty match
     * type and at least one related news entry. It then builds a "report" item that copies the id,
     * scores, set, section text and time of that batch's first item. The item goes to the top of
     * items. Failures and completion are ignored.
     */
    private class ReportItemCallback implements PageListener2<SportLiveNewReport> {
        private final SportLiveNewForLiveItems data;

        private ReportItemCallback(final SportLiveNewForLiveItems data) {
            this.data = data;
        }

        @Override
        public void onSuccess(DataRequest<?, ?, SportLiveNewReport> request) {
            if (!TextUtils.isEmpty(request.getResult().getMatchType()) && request.getResult().getRelateNews() != null
                    && request.getResult().getRelateNews().size() > 0) {
                final SportLiveNewForLiveItem report = new SportLiveNewForLiveItem();
                report.setType("report");
                report.setSportLiveNewReport(request.getResult());
                report.setId(data.get(0).getId());
                report.setLeftscore(data.get(0).getLeftscore());
                report.setLeftscore3(data.get(0).getLeftscore3());
                report.setRightscore(data.get(0).getRightscore());
                report.setRightscore3(data.get(0).getRightscore3());
                report.setSet(data.get(0).getSet());
                report.setSectionstr(data.get(0).getSectionstr());
                report.setTime(data.get(0).getTime());
                items.add(0, report);
                // When the list is scrolled away from the top, the report item is still added to
                // items, but refreshList is not called here.
                if (listView.getFirstVisiblePosition() == 0) {
                    refreshList();
                }
            }
        }

        @Override
        public void onFailure(DataRequest<?, ?, SportLiveNewReport> request) {

        }

        @Override
        public void onComplete(DataRequest<?, ?, SportLiveNewReport> request) {

        }
    }

    /**
     * For "recommend" items with chat info, the comment input is addressed to that chat's uid and
     * name. Every other item uses the fixed target "__LIVER__". Its display name is a fixed string
     * for "vip" items and the item's livername otherwise.
     */
    private final class ChatReplyListener implements View.OnClickListener {
        final SportLiveNewForLiveItem item;
        final PopupWindow window;

        private ChatReplyListener(final PopupWindow window, final SportLiveNewForLiveItem item) {
            this.window = window;
            this.item = item;
        }

        @Override
        public final void onClick(View view) {
            window.dismiss();
            if ("recommend".equals(item.getType()) && item
                    .getChatinfo() != null) {
                ((SportLiveNewActivity) d()).showCommentInput(item.getChatinfo()
                        .getUid(), item.getChatinfo().getUname());
            } else {
                String liverName = "vip".equals(item.getType()) ? "毒舌" : item.getLivername();
                ((SportLiveNewActivity) d()).showCommentInput("__LIVER__", liverName);
            }
        }
    }

    /**
     * Records a share statistic and closes the popup. A "recommend" item with chat info shares the
     * chat content without images. Otherwise it shares the item content, with a one-element image
     * list when picurl is non-empty and null when it is empty. Both cases use the activity's title
     * as the share title.
     */
    private final class ShareClickListener3 implements View.OnClickListener {
        private final SportLiveNewForLiveItem item;
        private final PopupWindow window;

        private ShareClickListener3(final PopupWindow window, final SportLiveNewForLiveItem item) {
            this.window = window;
            this.item = item;
        }

        @Override
        public final void onClick(View view) {
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.action, "type=" + StatisticUtil.StatisticPageType.share);
            window.dismiss();
            if ("recommend".equals(item.getType())
                    && item.getChatinfo() != null) {
                ((SportLiveNewActivity) d()).shareArticle(((SportLiveNewActivity) d()).titleBean
                        .getTitle(), item.getChatinfo().getContent(), null, BaseShareUtil.ArticleType.sport_live_comment);
            } else {
                ArrayList<String> imgUrls = null;
                if (!TextUtils.isEmpty(item.getPicurl())) {
                    imgUrls = new ArrayList<String>();
                    imgUrls.add(item.getPicurl());
                }
                ((SportLiveNewActivity) d()).shareArticle(((SportLiveNewActivity) d())
                        .titleBean.getTitle(), item.getContent(), imgUrls, BaseShareUtil.ArticleType.sportlive);
            }
        }
    }

    private final class DismissClickListener2 implements View.OnClickListener {
        private final PopupWindow window;

        private DismissClickListener2(final PopupWindow window) {
            this.window = window;
        }

        @Override
        public final void onClick(View view) {
            window.dismiss();
        }
    }

    /**
     * "report" and "event" rows never open the menu. The touch listener runs before the list
     * handles the click, so touchY already holds this tap's ACTION_UP position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
        final SportLiveNewForLiveItem item = (SportLiveNewForLiveItem) parent.getItemAtPosition(position);
        if (item == null) return;
        if (!"report".equals(item.getType())
                && !"event".equals(item.getType())) {
            showPopupMenu(view, item, touchY);
        }
    }

    /**
     * If the header title never loaded, the match data is fetched again before the base class
     * retries the list.
     */
    @Override
    public void onRetry(View view) {
        if (!((SportLiveNewActivity) t).sportHeader.getTitleLoaded()) {
            ((SportLiveNewActivity) t).loadMatchData();
        }
        super.onRetry(view);
    }

    /**
     * Always returns false, so the list's own scrolling and click handling still receive every
     * event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (popupShowing){
                    touchY = 0;
                    popupShowing = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                touchY  = (int) event.getRawY();
                break;
            default:
                break;
        }
        return false;
    }
}

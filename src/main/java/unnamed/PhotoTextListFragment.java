/*
 * Fills one tab of a picture-and-text live page, either "live" or chat, inside the generic list
 * fragment. It builds the request URLs, cleans each response, sizes the page header by item count
 * and handles row actions. readMatchId must run first: it sets the room id, live type, request
 * type and the PraiseRequest that the URL builders and vote handlers read. Each response passes
 * through onComplete, which drops bad entries and sorts before the base class sees it. Support and
 * tread both fill the same request object and register a callback. On success that callback
 * updates the bean and shows a popup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.tortemex.news2.R;
import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewBean;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewItem;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.LoadableViewWrapper;
import com.jaltavia.form.PageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class PhotoTextListFragment extends BaseListFragment2 implements PhotoTextActionListener {

    /**
     * Room id copied from the host activity; sent as lr_id in every URL and vote.
     */
    private String photoId;

    /**
     * Read from arguments; "live" selects the live empty layout and header mode, and it is passed
     * to startReply.
     */
    private String liveType;

    /**
     * "live" for the live tab and "*" for any other type. It is sent as the type parameter and
     * decides which bean id a vote uses.
     */
    private String requestType;

    /**
     * One object shared by support and tread; each call overwrites lrId, contentId, type and
     * action before registering.
     */
    private PraiseRequest supportRequest;

    @Override
    public final Class<PhotoTextNewItem> getEntityClass() {
        return PhotoTextNewItem.class;
    }

    @Override
    protected final String getUrl() {
        // First-load URL, e.g. id 42 on a chat tab gives <base>get?lr_id=42&type=*.
        StringBuilder builder = new StringBuilder();
        builder.append(ApiUrls.photoTextLiveUrl);
        builder.append("get");
        builder.append("?lr_id=");
        builder.append(photoId);
        builder.append("&type=");
        builder.append(requestType);

        return builder.toString();
    }

    @Override
    protected final ResponseParser<PhotoTextNewItem> createDataSource() {
        return new PhotoTextNewItemParser();
    }

    @Override
    protected final boolean isMatchNotStarted() {
        // Returns whether this fragment is the activity's current live fragment.
        return ((PhotoTextNewActivity) t).getCurrentLiveFragment() == this;
    }

    @Override
    protected final long getRefreshInterval() {
        // Refresh interval of 30 seconds.
        return 30000L;
    }

    @Override
    protected final SimpleListAdapter<PhotoTextNewBean> createAdapter() {
        return new PhotoTextAdapter(t, this);
    }

    @Override
    public final void onPageShow() {
        super.onPageShow();
        String pty;

        // Logs e.g. type=lv$id=42$pty=piclive for a live tab; a request type of "*" is logged as
        // chat.
        pty = requestType.equals("live")?"lv":"chat";

        StringBuilder builder = new StringBuilder();
        builder.append("type=");
        builder.append(pty);
        builder.append("$id=");
        builder.append(photoId);
        builder.append("$pty=");
        builder.append(StatisticUtil.StatisticPageType.piclive);

        StatisticUtil.recordAction(StatisticUtil.StatisticRecordAction.action, builder.toString());
    }

    @Override
    protected final int getPageType(String url) {
        // drc=0 (as getNewUrl builds) gives 1, drc=1 (getOldUrl) gives 2, and a URL without
        // either, such as getUrl's, gives 0.
        if (url.contains("drc=0")) {return 1;}
        else if (url.contains("drc=1")) { return 2;}
        else { return 0;}
    }

    @Override
    protected final LoadableViewWrapper createContentView(ChannelList contentViewArg) {
        // "live" gets the live empty layout; any other type gets the chat layout.
        View emptyView = LayoutInflater.from(t).inflate(liveType.equals("live") ?
                R.layout.layout_photo_text_list_empty : R.layout.layout_photo_text_chat_list_empty, null);
        // Only "chat" wires the entry click, so a type that is neither live nor chat shows the
        // chat layout with no handler.
        if (liveType.equals("chat")) {
            emptyView.findViewById(R.id.photo_text_chat_entry).setOnClickListener(new CommentEntryClickListener(this));
        }

        // The list and the empty view both fill one RelativeLayout; the list is given the empty
        // view to show when it has no items.
        RelativeLayout contentView = new RelativeLayout(t);
        contentView.addView(contentViewArg, new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.addView(emptyView, new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentViewArg.setEmptyView(emptyView);
        contentViewArg.setBackgroundColor(e().getColor(R.color.bg_default));

        return new LoadableViewWrapper(t, contentView);
    }

    @Override
    public final void onSupport(View view, PhotoTextNewBean bean) {
        StringBuilder builder = new StringBuilder();
        builder.append("type=");
        builder.append(StatisticUtil.StatisticPageType.support);
        StatisticUtil.recordAction(StatisticUtil.StatisticRecordAction.action, builder.toString());


        // A bean holds at most one vote: support is refused if it is already supported or already
        // treaded.
        if (bean.isSupported()) {
            String PLEASE_DO_NOT_REPEAT = "您已支持过了";

            ((PhotoTextNewActivity) t).showMessage(PLEASE_DO_NOT_REPEAT);
            return;
        }

        // 已反对，不能支持
        if (bean.isTreaded()) {
            String PLEASE_DO_NOT_DO_OPPOSITELY = "您已反对，不能再支持了";

            ((PhotoTextNewActivity) t).showMessage(PLEASE_DO_NOT_DO_OPPOSITELY);
            return;
        }

        // With no network a toast is shown and nothing is sent.
        if (!NetworkState.isConnected()) {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.toast_network_error_icon, 2131165470, 2131165473);
            return;
        }

        CallbackRegistry.getInstance();
        supportRequest.lrId = photoId;
        // Live tabs vote on the bean's rlt id, other tabs on its plain id.
        supportRequest.contentId = requestType.equals("live")?bean.getRltId():bean.getId();
        supportRequest.type = requestType;
        // 1 marks support; onTread sends -1 through the same request object.
        supportRequest.action = 1;

        SupportResultCallback callback = new SupportResultCallback(this, bean, view);
        // The result reaches SupportResultCallback, which raises the count, marks the bean and
        // shows the popup.
        CallbackRegistry.register(supportRequest, callback);
    }

    @Override
    public final void onOpenDetail(PhotoTextNewBean bean) {
        ((PhotoTextNewActivity) t).startReply(bean, liveType);
    }

    @Override
    protected final void onDataLoaded(PageEntity page) {
        // The header is shown only when t is not null.
        if (t != null) {
            ((PhotoTextNewActivity) t).showHeadLayer();
        }
    }

    @Override
    protected final String getNewUrl(String targetChannelId) {
        // Newer-page URL with an anchor, e.g. <base>get?lr_id=42&c_id=99&drc=0&type=live.
        StringBuilder builder = new StringBuilder();
        builder.append(ApiUrls.photoTextLiveUrl);
        builder.append("get");
        builder.append("?lr_id=");
        builder.append(photoId);
        builder.append("&c_id=");
        builder.append(targetChannelId);
        builder.append("&drc=0");
        builder.append("&type=");
        builder.append(requestType);

        return builder.toString();
    }

    @Override
    public final void onTread(View view, PhotoTextNewBean bean) {
        // Mirrors onSupport: tread is refused if the bean already has a tread or a support.
        if (bean.isTreaded()) {
            String PLEASE_DO_NOT_REPEAT = "您已反对过了";

            ((PhotoTextNewActivity) t).showMessage(PLEASE_DO_NOT_REPEAT);
            return;
        }

        // 已支持，不能反对
        if (bean.isSupported()) {
            String PLEASE_DO_NOT_DO_OPPOSITELY = "您已支持，不能再反对了";

            ((PhotoTextNewActivity) t).showMessage(PLEASE_DO_NOT_DO_OPPOSITELY);
            return;
        }

        if (!NetworkState.isConnected()) {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.toast_network_error_icon, 2131165470, 2131165473);
            return;
        }

        CallbackRegistry.getInstance();
        supportRequest.lrId = photoId;
        // Same id choice as support: rlt id on live tabs, plain id otherwise.
        supportRequest.contentId = requestType.equals("live")?bean.getRltId():bean.getId();
        supportRequest.type = requestType;
        // -1 marks tread; the result goes to TreadResultCallback.
        supportRequest.action = -1;

        TreadResultCallback callback = new TreadResultCallback(this, bean, view);
        CallbackRegistry.register(supportRequest, callback);
    }

    @Override
    public final void onShare(PhotoTextNewBean bean) {
        // Logs the share action before the activity opens sharing for this bean.
        StatisticUtil.StatisticPageType action = StatisticUtil.StatisticPageType.share;

        StringBuilder builder = new StringBuilder();
        builder.append("type=");
        builder.append(action);
        StatisticUtil.recordAction(StatisticUtil.StatisticRecordAction.action, builder.toString());

        ((PhotoTextNewActivity) t).shareLive(bean);
    }

    @Override
    protected final String getOldUrl(String nextPageId) {
        // Same as getNewUrl except for drc=1, which getPageType maps to 2.
        StringBuilder builder = new StringBuilder();
        builder.append(ApiUrls.photoTextLiveUrl);
        builder.append("get");
        builder.append("?lr_id=");
        builder.append(photoId);
        builder.append("&c_id=");
        builder.append(nextPageId);
        builder.append("&drc=1");
        builder.append("&type=");
        builder.append(requestType);

        return builder.toString();
    }

    @Override
    public final void onComplete(DataRequest realRequest) {
        // A null result is left as it is and the base completion is skipped.
        PhotoTextNewItem realItem = (PhotoTextNewItem) realRequest.getResult();
        if (realItem == null) {
            return;
        }
        // A header total of 0 means an empty page, so content becomes an empty list and passes on
        // as valid. Otherwise missing content or status clears the result and skips the base.
        if (realItem.getHeader() != null && realItem.getHeader().getTotal() == 0) {
            realItem.setContent(new ArrayList<>());
        } else {
            if (realItem.getContent() == null || realItem.getStatus() == null) {
                realRequest.setResult(null);
                return;
            }
        }
        //去除为空或无id的Bean，并将空的title，content设为empty
        if (realItem.getContent() != null && realItem.getContent().size() > 0) {
            // Removes null entries and entries without an id, and replaces a null title or content
            // with "" so later code gets non-null text.
            for (Iterator<PhotoTextNewBean> iterator = realItem.getContent().iterator(); iterator.hasNext(); ) {
                PhotoTextNewBean newsBean = iterator.next();
                if (newsBean == null || newsBean.getId() == null) {
                    iterator.remove();
                } else {
                    if (newsBean.getContent() == null) {
                        newsBean.setContent("");
                    }
                    if (newsBean.getTitle() == null) {
                        newsBean.setTitle("");
                    }
                }
            }
        }
        // Sorts by the bean's natural order, so PhotoTextNewBean must be Comparable.
        if (realItem.getContent().size() > 0) {
            Collections.sort(realItem.getContent());
        }
        // The base completion sees only the cleaned, sorted result.
        super.onComplete(realRequest);
    }

    @Override
    protected final void updateScoreDisplay(boolean bufferUpdate) {
        // The header is updated only while hosted by PhotoTextNewActivity.
        if (t == null || !(t instanceof PhotoTextNewActivity)) {
            return;
        }

        // A buffered update passes the item count and any other update passes 0. Live tabs set the
        // head layer mode and chat tabs the head tab; other types change nothing.
        if (bufferUpdate) {
            if ("live".equals(liveType)) {
                ((PhotoTextNewActivity) t).setHeadLayerMode(items.size());
            } else if ("chat".equals(liveType)) {
                ((PhotoTextNewActivity) t).setHeadTab(items.size());
            }
        } else {
            if ("live".equals(liveType)) {
                ((PhotoTextNewActivity) t).setHeadLayerMode(0);
            } else if ("chat".equals(liveType)) {
                ((PhotoTextNewActivity) t).setHeadTab(0);
            }
        }
    }

    @Override
    protected final void readMatchId() {
        // Must run before any URL is built or vote sent; live_type must be present, since equals
        // is called on it.
        photoId = ((PhotoTextNewActivity) t).lrId;
        liveType = h.getString("live_type");
        // E.g. "chat" becomes "*".
        requestType = liveType.equals("live") ? "live" : "*";// 实况请求"live", 其余请求"*"
        supportRequest = new PraiseRequest(t);
    }

    @Override
    public void onRetry(View v) {
        // headlayer未加载成功时, 重新加载headlayer
        if(!((PhotoTextNewActivity)t).headLayer.isTitleLoaded()) {
            ((PhotoTextNewActivity) t).loadLiveInfo(photoId);
        }
        // list内容重新加载
        super.onRetry(v);
    }
}

/*
 * Shows a channel's media units below a focus-image header and a two-item header that opens
 * subscription screens. Requests are built by buildUrl and sent by requestPage or loadOnline.
 * onDataParsed filters each response, and onLoadComplete drops duplicates on later pages, rebuilds
 * the headers on page one and starts image and document preloading. Refresh runs at once from
 * onRefresh or later through pullDownRefresh, which posts PullDownRefreshTask on the main-thread
 * handler. Ads for the channel's ad site arrive through PlutusAdListener3 and are merged into
 * focusUnit.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.WeMediaChannelUnit;
import com.tortemex.news2.bean.WeMediaChannelUnits;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelListUnit;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.HeadImage;
import com.tortemex.news2.widget.IfengChannelHeader;
import com.tortemex.news2.widget.LoadableViewWrapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 自媒体入口频道
 */
public class WeMediaChannelFragment extends BaseListFragment<WeMediaChannelUnits> implements AdapterView.OnItemClickListener,
ForegroundListener {
    // arguments中频道对象的key
    private final String channelKey = "extra.com.ifeng.news.channel";
    // 当前频道
    Channel channel;

    /**
     * Holds the latest parsed or completed result; onDataParsed and onLoadComplete both overwrite
     * it.
     */
    private WeMediaChannelUnits channelUnits;

    /**
     * Bound to the main looper, so the refresh, cached-refresh and preload tasks all run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    // channel列表
    ChannelList channelList;
    // 焦点图头部
    HeadImage headImage;
    // 频道列表中item adapter
    WeMediaAdapter channelAdapter;

    private LoadableViewWrapper loadableView;
    private IfengChannelHeader headerView;
    /**
     * Tracks whether headImage is attached to channelList; onLoadComplete reads it to add or
     * remove the focus header as page-one data changes.
     */
    private boolean hasFocusHeader;
    // dataSource
    private ArrayList<WeMediaChannelUnit> weMediaUnits = new ArrayList<WeMediaChannelUnit>();
    // 焦点图数据源
    ChannelListUnit focusUnit;
    /**
     * b() sets this to false, so the first q() after creation skips the subscription-change
     * refresh; q() then sets it back to true.
     */
    boolean isPullFresh = true;
    // 当前是否从后台切换回前台返回
    boolean isFromBack = false;

    /**
     * Ad beans keyed by ad position id, created by the ad callback on its first response with
     * filtered materials.
     */
    Map<String, PlutusBean> adPositionMap = null;
    // 广告位监听
    private AdCallback<PlutusBean> adLoadListener = new PlutusAdListener3(this);

    Comparator<AdMaterial> adMaterialComparator = new AdMaterialComparator(this);

    @Override
    public final LoadableView getLoadableView() {
        return loadableView;
    }

    @Override
    public final Class<WeMediaChannelUnits> getDataClass() {
        return WeMediaChannelUnits.class;
    }

    @Override
    public final void initViews() {
        super.initViews();
        // headImage becomes the first list header and headerView the second; onLoadComplete
        // restores this order when the focus header returns.
        channelList = new ChannelList(t);
        headImage = new HeadImage(t, (byte) 0);
        channelList.addHeaderView(headImage);
        hasFocusHeader = true;
        loadableView = new LoadableViewWrapper(t, channelList);
        channelList.setListProgress((NewsMasterFragmentActivity) t);
        channelList.setListViewListener(this);
        channelList.setOnItemClickListener(this);

        channelList.loadDimensions(IfengNewsApp.getInstance().getDisplayMetrics2());
        loadableView.setOnRetryListener(this);
        headerView = new IfengChannelHeader(t);
        headerView.setResourceItems(2131230723, 2131230724);
        headerView.setItemClickListener(new MySubscriptionClickListener(this), 0);
        headerView.setItemClickListener(new SubscriptionsClickListener(this), 1);
        channelList.addHeaderView(headerView);
        channelAdapter = new WeMediaAdapter(t);
        channelAdapter.setItems(weMediaUnits);
        channelList.setAdapter(channelAdapter);
        // 登录后加载订阅列表
        if (!SubscriptionManager.pendingSave) {
            UserAccountPrefs.getInstance();
            if (UserAccountPrefs.isLoggedIn()) {
                if (AppLogger.devMode) {
                    AppLogger.logWarning(this, "loadSubList");
                }
                SubscriptionManager.loadSubscriptions(t);
                SubscriptionManager.pendingSave = true;
            }
        }
        channelList.setPageLoader(getPageLoader());
        channelList.refreshFooter(pageSum);
    }

    /**
     * Appends the page number to the channel URL, e.g. page 2 adds "&page=2". parsePage reads the
     * same parameter back, so the channel URL must already hold a query string.
     */
    String buildUrl(int pageNO) {
        String uri = channel.getChannelUrl() + "&page=" + pageNO;
        if (AppLogger.devMode) {
            AppLogger.logWarning(this, "getParams:" + uri);
        }
        return uri;
    }

    /**
     * 请求加载频道内容数据
     * 
     * @param pageNO
     *            页面号码
     * @param tag
     *            请求标记
     */
    void requestPage(int pageNO, int tag) {
        String url = buildUrl(pageNO);
        if (AppLogger.devMode) {
            AppLogger.logWarning(this, "getParams:pageNo=" + pageNO + " flag" + tag);
        }
        // The request carries this fragment and the given tag, and useCache lets it be served from
        // the cache, unlike loadOnline, which passes false.
        IfengNewsApp.getRequestQueue().addRequest(
                new DataRequest(url, this, WeMediaChannelUnits.class, ResponseParsers.weMediaChannelParser(), useCache, tag)
                .setTag(requestTag));
    }

    /**
     * Calls refresh() and then requests page one with caching off and tag 257.
     */
    final void loadOnline() {
        refresh();
        String url = buildUrl(1);
        if (AppLogger.devMode) {
            AppLogger.logWarning(this, "loadOnline:" + url);
        }
        IfengNewsApp.getRequestQueue().addRequest(
                new DataRequest(url, this, WeMediaChannelUnits.class, ResponseParsers.weMediaChannelParser(), false, 257)
                .setTag(requestTag));
    }

    @Override
    public void onRetry(View view) {
        // forceRefresh lets PullDownRefreshTask run even when the connectivity check fails.
        forceRefresh = true;
        loadableView.showLoading();
        if (AppLogger.devMode) {
            AppLogger.logWarning(this, "onRetry");
        }
        // Passing true scrolls the list to the top and makes the delayed task reload even when the
        // cache is not yet due.
        pullDownRefresh(true);
    }

    @Override
    public final void onRefresh() {
        String url = buildUrl(1);
        if (AppLogger.devMode) {
            AppLogger.logWarning(this, "onRefresh:");
        }
        // While the cache is still valid, the indicator is only stopped 500 ms later by
        // ChannelRefreshTask; an expired cache triggers a full online reload.
        if (!IfengNewsApp.getInstance().getHttpManager().getCacheManager().isExpired(url, ApiUrls.channelExpireTime)) {
            handler.postDelayed(new ChannelRefreshTask(this), 500L);
        } else {
            loadOnline();
        }
    }

    @Override
    public final boolean loadPage(int pageNO, int currentTotal) {
        super.loadPage(pageNO, currentTotal);
        // Setting forceRefresh before each page request lets a later pull-down refresh proceed
        // without connectivity.
        forceRefresh = true;
        // Page one with caching on uses tag 256, whose failure onLoadFail only records; other
        // pages use 259, e.g. page 3 becomes requestPage(3, 259).
        requestPage(pageNO, pageNO == 1 && useCache ? 256 : 259);
        return false;
    }

    @Override
    public final void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        // channel is read under channelKey before initViews, and buildUrl and both click handlers
        // depend on it.
        channel = (Channel) h.get(channelKey);
        initViews();
        DisplayMetrics dm = new DisplayMetrics();
        t.getWindowManager().getDefaultDisplay().getMetrics(dm);
        isPullFresh = false;
        // Clearing the shared change flag means only subscription changes made from now on trigger
        // the refresh in q().
        SubscriptionManager.hasChanges = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The same loadableView is reused each time, so it is first detached from any earlier
        // parent; Android throws when a view that already has a parent is added again.
        if ((loadableView.getParent()) != null) {
            ((ViewGroup) loadableView.getParent()).removeView(loadableView);
        }
        return loadableView;
    }

    @Override
    public final void onDataParsed(DataRequest<?, ?, WeMediaChannelUnits> request) {
        // Only results of load type 513 are filtered here; results of other types are not passed
        // to the base class.
        if (request.getLoadType() == 513) {
            int pageNO = 1;
            try {
                // Without a page parameter, parsing throws and pageNO stays 1, so the response is
                // treated as the first page.
                pageNO = parsePage(request.getUrl().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            channelUnits = request.getResult();
            if (channelUnits == null || channelUnits.getStatus() != 1 || channelUnits.getList() == null) {
                // 数据为空 返回错误页面
                request.setResult(null);
                return;
            }
            
            /**
             * 判断焦点图item
             * 焦点图item为空或缩略图为空，则该条信息作废
             */
            if (1 == pageNO) {
                if (channelUnits.getFocus() != null && channelUnits.getFocus().size() > 0
                        && channelUnits.getFocus().get(0) != null) {
                    List<ChannelItemBean> list = channelUnits.getFocus().get(0).getItem();
                    if (list != null) {
                        Iterator<ChannelItemBean> item = list.iterator();
                        while (item.hasNext()) {
                            ChannelItemBean itemBean = item.next();
                            if (itemBean == null || TextUtils.isEmpty(itemBean.getThumbnail())) {
                                item.remove();
                            }
                        }
                    }
                }
            }
            
            /**
             * 判断List下item
             * item为空或名称为空，则该条信息作废
             */
            Iterator<WeMediaChannelUnit> listIterator = channelUnits.getList().iterator();
            while (listIterator.hasNext()) {
            	WeMediaChannelUnit mWeMediaChannelUnit = listIterator.next();
            	if (mWeMediaChannelUnit == null || TextUtils.isEmpty(mWeMediaChannelUnit.getName())) {
            		listIterator.remove();
            	}
            }
            // The condition comes down to a non-empty list after filtering: page 2 with no units
            // left has its result cleared, and one unit left on any page reaches the base class.
            if (channelUnits.getList().size() != 0 && pageNO != 1 || channelUnits.getList().size() > 0) {
                super.onDataParsed(request);
            } else {
                // 数据为空 返回错误页面
                request.setResult(null);
            }
        }
    }

    @Override
    public final void onLoadComplete(DataRequest<?, ?, WeMediaChannelUnits> request) {
        if (!g() ) {
            return;
        }
        int pageNO = 1;
        try {
            pageNO = parsePage(request.getUrl().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        channelUnits = request.getResult();
        // 过滤重复的数据
        if (pageNO > 1) {
            ArrayList<WeMediaChannelUnit> units = channelUnits.getList();
            ArrayList<WeMediaChannelUnit> dataSource = this.weMediaUnits;
            List<String> ids = new ArrayList<String>();
            for (WeMediaChannelUnit weMediaChannelUnit : dataSource) {
                ids.add(weMediaChannelUnit.getId());
            }
            // Example: with shown ids [a, b] and a new page [a, c, a unit with no id], a and the
            // unit with no id are removed and only c remains.
            int i = 0;
            while (i < units.size()) {
                // id为空或与已有数据重复则作废该条信息
                if (!TextUtils.isEmpty(units.get(i).getId()) && !ids.contains(units.get(i).getId())) {
                } else {
                    units.remove(i);
                    continue;// 删除后下标不变，保证不漏判
                }
                i++;
            }
        }

        if (pageNO == 1) {// 表示第一页刷新页面
            // 先判断焦点图有没有，如果有焦点图就显示，没有焦点图就不显示
            if (channelUnits.getFocus() != null && channelUnits.getFocus().size() > 0
                    && channelUnits.getFocus().get(0) != null && channelUnits.getFocus().get(0).getItem() != null
                    && channelUnits.getFocus().get(0).getItem().size() > 0) {
                // After an earlier removal, both headers are detached and re-added so headImage
                // sits above headerView again; this is done only on API 14 and later.
                if (!hasFocusHeader) {
                    if (Build.VERSION.SDK_INT >= 14) {
                        channelList.removeHeaderView(headerView);
                        channelList.removeHeaderView(headImage);
                        channelList.addHeaderView(headImage);
                        channelList.addHeaderView(headerView);
                    }
                }
                hasFocusHeader = true;
                // Kept so the ad callback can merge ads into this same data when they arrive.
                this.focusUnit = channelUnits.getFocus().get(0);
                headImage.setData(focusUnit, channel);// 加载焦点图数据
                // 加载焦点图广告
                if (ApiUrls.adEnabled && !TextUtils.isEmpty(channel.getAdSite())) {
                    HashMap<String, String> paramsMap = new HashMap<String, String>();
                    paramsMap.put("select", "adPosition");
                    paramsMap.put("position", channel.getAdSite());
                    paramsMap.put("needMoreAd", "true");
                    AdHelper.requestAds(paramsMap, adLoadListener);
                }
            } else {
                // Only headImage is removed; headerView stays as the only header.
                if (hasFocusHeader) {
                    channelList.removeHeaderView(headImage);
                }
                hasFocusHeader = false;
            }

            channelList.refreshFooter(pageSum);
            // Units from before this refresh are dropped before the base class handles page one.
            weMediaUnits.clear();
            channelList.setRefreshTime(ApiUrls.getRefreshTime());
            channelList.stopRefresh();
            refresh();
        }
        super.onLoadComplete(request);
        ArrayList<WeMediaChannelUnit> responseObject = channelUnits.getList();
        // Uses the filtered list, so on later pages only units that passed the duplicate check are
        // preloaded.
        preloadImages(responseObject);
        // 延迟预加载可点击item对应的doc数据
        handler.postDelayed(new ChannelPreloadTask(this, responseObject), 2000L);
    }

    /**
     * Reads the page query parameter, e.g. "?id=9&page=3" gives 3. A missing or non-numeric value
     * throws NumberFormatException, which both callers catch and treat as page 1.
     */
    private static int parsePage(String url) {
        Uri u = Uri.parse(url);
        String page = u.getQueryParameter("page");
        return Integer.parseInt(page);
    }

    @Override
    public final void pullDownRefresh(boolean showRefresh) {
        // showRefresh also becomes the task's ignoreExpired, so a visible refresh reloads even
        // when the cache is still fresh.
        if (showRefresh) {
            channelList.setSelection(0);
        }
        handler.postDelayed(new PullDownRefreshTask(this, showRefresh), 300L);
    }

    private void preloadImages(List<WeMediaChannelUnit> dataSource) {
        try {
            // Thumbnails are preloaded only on Wi-Fi or in the VISIBLE_PATTERN photo mode; units
            // with an empty thumb are skipped, and any exception ends the pass with a warning.
            if ((NetworkState.isWifi() || PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN)) {
                for (WeMediaChannelUnit weMediaChannelUnit : dataSource) {
                    if(!TextUtils.isEmpty(weMediaChannelUnit.getThumb())){
                        ImageLoader.getInstance().preload(weMediaChannelUnit.getThumb(), this);
                    }
                    
                }
            }
        } catch (Exception e) {
            Log.w("newsapp", "Exception occurs while preload WeMedia Channel list images", e);
        }
    }

    @Override
    public final void onLoadFail(DataRequest<?, ?, WeMediaChannelUnits> request) {
        if (!g() ) {
            return;
        }
        if (headImage != null) {
            // Runs before the flag check, so the focus header redraws for both kinds of failure.
            headImage.notifyAdapterChanged();
        }
        // A failed flag-256 request (cached first page) only sets forceRefresh, so a later refresh
        // retries it. Other failures go to the base handler and stop the spinner.
        if (request.getFlag() == 256) {
            forceRefresh = true;
        } else {
            super.onLoadFail(request);
            channelList.stopRefresh();
            headImage.requestLayout();
        }
    }

    @Override
    public final void q() {
        super.q();
        if (AppLogger.devMode) {
            AppLogger.logDebug(this, "onResume:isPullFresh=" + isPullFresh + " isFromBack=" + isFromBack
                    + " isChanged=" + SubscriptionManager.hasChanges);
        }
        // A subscription change triggers a quiet refresh only on a resume that is neither the
        // first after creation nor a return from background; both flags are then reset so each
        // resume is judged on its own.
        if (isPullFresh && !isFromBack && SubscriptionManager.hasChanges) {
            pullDownRefresh(false);
            SubscriptionManager.hasChanges = false;
        }
        isPullFresh = true;
        isFromBack = false;
    }

    // 注册前台监听
    @Override
    public final void r() {
        super.r();
        IfengNewsApp.getInstance().getHttpManager().addForegroundListener(this);

    }

    @Override
    public final void onForegroundRunning() {
        super.onForegroundRunning();
        // Makes the next q() skip the subscription-change refresh once.
        isFromBack = true;
        if (AppLogger.devMode) {
            AppLogger.logWarning(this, "onForegroundRunning:isFromBack=" + isFromBack);
        }

    }

    @Override
    public final void t() {
        super.t();
        // The casts pick each setOnRetryListener overload in turn, because a bare null would be
        // ambiguous; listeners are cleared before the list is released.
        loadableView.setOnRetryListener((RetryListener) null);
        loadableView.setOnRetryListener((View.OnClickListener) null);
        channelList.setOnItemClickListener(null);
        channelList.setListViewListener(null);
        channelList.setListProgress(null);
        loadableView.removeAllViews();
        if (AppLogger.devMode) {
            AppLogger.logWarning(this, "onDestroy called for channel " + channel.getChannelName());
        }
        channelList.release();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemID) {
        // Passes the clicked adapter item, its comments_link view and the channel to
        // ItemClickHandler; getItemAtPosition counts header rows in the position, as the list
        // adapter does.
        ItemClickHandler.bindItemClick(t, parent.getItemAtPosition(position),
                (TextView) view.findViewById(R.id.comments_link), channel, view);
    }

}

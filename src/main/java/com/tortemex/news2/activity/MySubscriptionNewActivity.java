/*
 * Shows a paged feed of items from the user's subscribed we-media columns, with pull-to-refresh
 * and load-more on a ChannelList. buildRequestUrl makes every page URL from the subscribed entries
 * in ApiUrls.subscriptionItems. An empty URL means nothing is subscribed, and the empty view with
 * its title is shown instead. onCreate builds the views through onInitView. For a logged-in user
 * it then binds the pager, or first syncs from the server; a logged-out user sees the empty view
 * with the subtitle. onComplete drops nameless units, while onSuccess removes duplicates on later
 * pages, resets the list on page 1 and schedules preloading. SubscriptionManager.hasChanges
 * together with itemClicked decides whether onResume reloads from the network.
 */
package com.tortemex.news2.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengListLoadableActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.bean.SubscriptionItem;
import com.tortemex.news2.bean.WeMediaChannelUnit;
import com.tortemex.news2.bean.WeMediaChannelUnits;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.LoadableViewWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.ResponseParsers;
import unnamed.BackClickListener;
import unnamed.PullRefreshTask;
import unnamed.SubscriptionsListOpenListener;
import unnamed.SubscriptionsListEntryListener;
import unnamed.LoginOpenListener;
import unnamed.LoadMoreScrollListener;
import unnamed.SubscriptionLoginCallback;
import unnamed.ShowListTask;
import unnamed.DocUnitLoadListener;
import unnamed.ClearAndRefreshTask;
import unnamed.WeMediaAdapter;
import unnamed.ItemClickHandler;
import unnamed.SubscriptionManager;
import unnamed.Refreshable;
import unnamed.UserAccountPrefs;
import unnamed.ForegroundListener;
import unnamed.NetworkState;
import unnamed.ImageLoader;
import unnamed.DataRequest;
import unnamed.RetryListener;
import unnamed.LoadableView;
import unnamed.DocPrefetcher;
import unnamed.AppLogger;

public class MySubscriptionNewActivity extends IfengListLoadableActivity<WeMediaChannelUnits> implements AdapterView.OnItemClickListener,
        Refreshable,
        ForegroundListener {

    /**
     * Given unitList through setItems in onInitView.
     */
    private WeMediaAdapter adapter ;
    private ArrayList<WeMediaChannelUnit> unitList = new ArrayList<WeMediaChannelUnit>();
    /**
     * Posts the delayed ClearAndRefreshTask, ShowListTask and PullRefreshTask.
     */
    private Handler handler = new Handler();
    //标记是否有变更的订阅需要刷新列表
    private boolean reloadPending = false;

    /**
     * Last response result, overwritten by both onSuccess and onComplete.
     */
    private WeMediaChannelUnits units;
    private Channel channel;
    private ChannelList channelList;
    private LoadableViewWrapper loadableWrapper;
    private LinearLayout rootLayout;
    private View headerBar;
    private TextView editButton;
    private LinearLayout  footerView;

    /**
     * Shown when nothing is subscribed or a request fails. Tapping it opens the subscription list.
     */
    private TextView emptyTitle;

    /**
     * Shown only to logged-out users. Tapping it opens login.
     */
    private TextView emptySubtitle;
    private LinearLayout emptyContainer;
    private String pageId;
    //用来标记本页面的来源，在页面关闭时，置刷新标记时使用
    private String pageRef;
    //记录是否有列表点击
    private boolean itemClicked = false;

    public static String getPageId(MySubscriptionNewActivity mySubscriptionNewActivity) {
        return mySubscriptionNewActivity.pageId;
    }

    public static void reloadPage(MySubscriptionNewActivity mySubscriptionNewActivity, int flag) {
        mySubscriptionNewActivity.requestPage(1, flag);
    }

    /**
     * Only when connected: for each unit whose first link has type "doc", queues a DocUnit request
     * on DocPrefetcher. Any exception, such as a unit with no links, is logged and ends the loop
     * for the remaining units.
     */
    public static void preloadDocImages(MySubscriptionNewActivity mySubscriptionNewActivity, List<WeMediaChannelUnit> images) {
        try {
            if (NetworkState.isConnected()) {
                for (WeMediaChannelUnit unit : images) {
                    //预加载文章
                    if ("doc".equals(((Extension) unit.getLinks().get(0)).getType())) {
                        DocPrefetcher.getInstance().enqueue(new DataRequest(((Extension) unit.getLinks().get(0)).getUrl(),
                                new DocUnitLoadListener(mySubscriptionNewActivity), DocUnit.class, ResponseParsers.docUnitParser(), 258)
                                .setTag(mySubscriptionNewActivity));
                    }
                }
            }
        } catch (Exception e) {
            Log.w("ifeng", "Exception occurs while preload WeMedia Channel list images", e);
        }
    }

    /**
     * Runs only on Wi-Fi or in the VISIBLE_PATTERN photo mode, and skips units with an empty
     * thumb.
     */
    private void preloadThumbs(List<WeMediaChannelUnit> images) {
        try {
            if (NetworkState.isWifi() || PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN) {
                for (WeMediaChannelUnit unit : images) {
                    if (!TextUtils.isEmpty(unit.getThumb())) {
                        ImageLoader.getInstance().preload(unit.getThumb(), this);
                    }
                }
            }
        } catch (Exception e) {
            Log.w("ifeng", "Exception occurs while preload WeMedia Channel list images", e);
        }
    }

    public static ChannelList getChannelList(MySubscriptionNewActivity mySubscriptionNewActivity) {
        return mySubscriptionNewActivity.channelList;
    }

    /**
     * Loads the given page using the caller's flag, with the cache allowed while the inherited
     * firstPage flag is set. When nothing is subscribed the URL is empty and the empty view shows
     * instead, with its title visible and its subtitle hidden.
     */
    private void requestPage(int pageNo, int flag) {
        String url = buildRequestUrl(pageNo);
        if (AppLogger.devMode) {
            AppLogger.logDebug(this,"getParams:pageNo="+pageNo+" flag"+flag);
        }
        if (TextUtils.isEmpty(url)) {
            channelList.setEmptyView(emptyContainer);
            unitList.clear();
            adapter.notifyDataSetChanged();
            loadableWrapper.stopLoading();
            emptyTitle.setVisibility(View.VISIBLE);
            emptySubtitle.setVisibility(View.GONE);
        } else {
            IfengNewsApp.getRequestQueue().add(new DataRequest(url, this, WeMediaChannelUnits.class,
                    ResponseParsers.weMediaChannelParser(), firstPage, flag));
        }
    }

    // 从请求地址中读取页码
    private static int parsePageNo(String url) {
        // For example, "...&page=3" gives 3. A missing page parameter throws, and both callers
        // catch this and fall back to page 1.
        return Integer.parseInt(Uri.parse(url).getQueryParameter("page"));
    }

    public static boolean isReloadPending(MySubscriptionNewActivity mySubscriptionNewActivity) {
        return mySubscriptionNewActivity.reloadPending;
    }

    public static LinearLayout getFooterView(MySubscriptionNewActivity mySubscriptionNewActivity) {
        return mySubscriptionNewActivity.footerView;
    }

    /**
     * Always returns true. loadOnline clears the flag again.
     */
    public static boolean markReloadPending(MySubscriptionNewActivity mySubscriptionNewActivity) {
        mySubscriptionNewActivity.reloadPending = true;
        return true;
    }

    public static void ensureSubList(MySubscriptionNewActivity mySubscriptionNewActivity) {
        mySubscriptionNewActivity.ensureSubscriptionsSynced();
    }

    public static WeMediaAdapter getAdapter(MySubscriptionNewActivity mySubscriptionNewActivity) {
        return mySubscriptionNewActivity.adapter;
    }

    public static Channel getChannel(MySubscriptionNewActivity mySubscriptionNewActivity) {
        return mySubscriptionNewActivity.channel;
    }

    /**
     * Returns null when nothing is subscribed.
     */
    public static String getFirstPageUrl(MySubscriptionNewActivity mySubscriptionNewActivity) {
        return mySubscriptionNewActivity.buildRequestUrl(1);
    }

    public static void reloadOnline(MySubscriptionNewActivity activity) {
        activity.loadOnline();
    }

    /**
     * 装载订阅列表的存储
     */
    private void ensureSubscriptionsSynced() {
        if (!SubscriptionManager.pendingSave) {
            if (AppLogger.devMode) {
                AppLogger.logDebug(MySubscriptionNewActivity.this, "loadSubList");
            }
            SubscriptionManager.loadSubscriptions(MySubscriptionNewActivity.this);
            SubscriptionManager.pendingSave = true;
        }
    }

    /**
     * Clears reloadPending, then always requests page 1 with flag 259 and false in place of
     * firstPage.
     */
    private void loadOnline() {// 请求接口加载最新的内容
        reloadPending = false;
        refreshList();

        String url = buildRequestUrl(1);
        if (AppLogger.devMode) {
            AppLogger.logDebug(this,"loadOnline:" + url);
        }
        if (TextUtils.isEmpty(url)) {
            channelList.setEmptyView(emptyContainer);
            unitList.clear();
            adapter.notifyDataSetChanged();
            loadableWrapper.stopLoading();
            emptyTitle.setVisibility(View.VISIBLE);
            emptySubtitle.setVisibility(View.GONE);
        } else {
            // 调用接口
            IfengNewsApp.getRequestQueue().add(new DataRequest(url, this, WeMediaChannelUnits.class,
                    ResponseParsers.weMediaChannelParser(), false, 259));
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public final void onRefresh() {
        String url = buildRequestUrl(1);
        if (AppLogger.devMode) {
            AppLogger.logDebug(this,"onRefresh:");
        }
        // If the cached first page has not expired under forceRemoteQuery, a ClearAndRefreshTask
        // runs after 500 ms. Otherwise the network is used.
        if (!(IfengNewsApp.getInstance().getHttpManager().getCacheManager().isExpired(url, ApiUrls.forceRemoteQuery))) {
            handler.postDelayed(new ClearAndRefreshTask(this), 500);
        } else {
            // 加载在线数据
            loadOnline();
        }

    }

    @Override
    public final void onSuccess(DataRequest<?, ?, WeMediaChannelUnits> req) {
        // The page number comes from the request URL, and 1 is used if it cannot be read.
        int pageNo;
        try {
            pageNo = parsePageNo(req.getUrl().toString());
        } catch (Exception e) {
            e.printStackTrace();
            pageNo = 1;
        }
        units = req.getResult();
        // Drops units with an empty id or an id already loaded. For example, loaded ids [a, b] and
        // a new page [b, c, ""] leave [c]. The index advances only when a unit is kept, because
        // remove shifts the later units down.
        if (pageNo > 1) {
            //非第一页时去除已加载过的重复项
            ArrayList<WeMediaChannelUnit> units1 = units.getList();
            ArrayList<WeMediaChannelUnit> units2 = unitList;
            List<String> ids = new ArrayList<String>();
            for (WeMediaChannelUnit unit : units2) {
                ids.add(unit.getId());
            }
            int i = 0;
            while (i < units1.size()) {
                if (! (TextUtils.isEmpty(units1.get(i).getId())) && !ids.contains(units1.get(i).getId())) {
                    i++;
                } else {
                    units1.remove(i);
                }
            }
        }

        // Page 1 replaces everything: the footer is refreshed for currentPage, old rows are
        // cleared, the refresh time is set and the pull indicator stops.
        if (pageNo == 1) {// 如果是第一页
            channelList.refreshFooter(currentPage);
            //清除数据
            unitList.clear();
            channelList.setRefreshTime(ApiUrls.currentRefreshTime());
            channelList.stopRefresh();
            refreshList();
        }

        super.onSuccess(req);

        // 返回数量不足一页时添加底部view
        if (units.getList().size() < pageSize && channelList.getFooterViewsCount() == 0) {
            channelList.addFooterView(footerView);
        }

        ArrayList<WeMediaChannelUnit> channelUnits = units.getList();
        preloadThumbs(channelUnits);
        // 延迟执行列表后续任务
        handler.postDelayed(new ShowListTask(this, channelUnits), 2000);
    }

    @Override
    public final boolean onLoadPage(int pageNo, int totalItemsCount) {
        super.onLoadPage(pageNo, totalItemsCount);
        //加载下一页
        requestPage(pageNo, 259);
        return false;
    }

    @Override
    public final void onFailure(DataRequest<?, ?, WeMediaChannelUnits> req) {
        // Any failure clears the rows and shows the empty view with its title, as if nothing were
        // subscribed.
        super.onFailure(req);
        channelList.setEmptyView(emptyContainer);
        unitList.clear();
        adapter.notifyDataSetChanged();
        loadableWrapper.stopLoading();
        emptyTitle.setVisibility(View.VISIBLE);
        emptySubtitle.setVisibility(View.GONE);
        //隐藏下拉刷新的loading
        channelList.stopRefresh();
    }

    @Override
    public final void onComplete(DataRequest<?, ?, WeMediaChannelUnits> req) {
        // Only status 513 is handled. For other statuses nothing here runs, and super.onComplete
        // is not called.
        if (req.getStatus() == 513) {
            int pageNo;
            try {
                pageNo = parsePageNo(req.getUrl().toString());
            } catch (Exception e) {
                e.printStackTrace();
                pageNo = 1;
            }
            units = req.getResult();
            if (units != null && units.getStatus() == 1 && units.getList() != null) {
                Iterator<WeMediaChannelUnit> iterator = units.getList().iterator();
                while (iterator.hasNext()) {
                    WeMediaChannelUnit unit = iterator.next();
                    if (null == unit || TextUtils.isEmpty(unit.getName())) {
                        iterator.remove();
                    }
                }
                // Both parts reduce to an empty list, on any page. For example, a page 2 whose
                // units all lack names is emptied by the filter and its result set to null.
                if ((units.getList().size() == 0 && pageNo == 1) || units.getList().size() <= 0) {
                    //过滤后列表为空时清空结果
                    req.setResult(null);
                } else {
                    super.onComplete(req);
                }
            } else {
                req.setResult(null);
            }
        }


    }

    @Override
    public final void onLoadData() {
        super.onLoadData();

    }


    @Override
    public void finish() {
        //根据来源页面设置返回时的刷新标记
        if (StatisticUtil.StatisticPageType.zmt.toString().equals(pageRef)) {
            // Sets the refresh flag of the page this one was opened from, zmt or yz. Other refs
            // set neither flag.
            StatisticUtil.refreshZmt = true;
        } else if (StatisticUtil.StatisticPageType.yz.toString().equals(pageRef)) {
            StatisticUtil.refreshYz = true;
        }
        super.finish();
    }

    /**
     * 获取可刷新view
     */
    @Override
    public final LoadableView getLoadableView() {
        return loadableWrapper;
    }

    @Override
    public final void refresh() {
        // Hides the empty view before making sure the stored list is loaded and binding the pager
        // again.
        if (channelList.getEmptyView() != null) {
            channelList.getEmptyView().setVisibility(View.GONE);
        }
        ensureSubscriptionsSynced();
        channelList.bindPager(getPager());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 当在自媒台取消订阅时，重新加载本页面
        if (requestCode == 103 && resultCode == 101) {
            if (channelList.getEmptyView() != null) {
                channelList.getEmptyView().setVisibility(View.GONE);
            }
        }

        // "changed" defaults to true, so a returned intent without it also reloads from the
        // network.
        if (data != null && data.getBooleanExtra("changed", true)) {
            if (channelList.getEmptyView() != null) {
                channelList.getEmptyView().setVisibility(View.GONE);
            }
            loadOnline();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        pageId = StatisticUtil.StatisticPageType.msub.toString();
        pageRef = intent.getStringExtra("ifeng.page.attribute.ref");

        //pv统计
        new PageStatistic.Builder()
                .addID(pageId)//当前页id
                .addRef(pageRef)//当前页ref
                .addType(StatisticUtil.StatisticPageType.sub)//当前页面类型
                .builder()
                .runStatistics();//启动统计

        //初始化布局
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(2130903046, null);

        onInitView();
        setContentView(rootLayout);

        //重置订阅变更标记
        SubscriptionManager.hasChanges = false;

        if (UserAccountPrefs.getInstance().isLoggedIn()) {
            String uid = UserAccountPrefs.getInstance().getString("uid");
            // A true flag for this uid means subscriptions are known, so paging starts at once.
            // Otherwise SubscriptionLoginCallback receives the server sync result.
            if (SubscriptionManager.columnFlags.get(uid) != null && SubscriptionManager.columnFlags.get(uid).booleanValue()) {
                ensureSubscriptionsSynced();
                channelList.bindPager(getPager());
            } else {
                SubscriptionManager.syncFromServer(this, new SubscriptionLoginCallback(this, uid));
            }
        } else {
            // Logged out: the empty view shows only the subtitle, which opens login.
            channelList.setEmptyView(emptyContainer);
            emptyContainer.setVisibility(View.VISIBLE);
            unitList.clear();
            adapter.notifyDataSetChanged();
            loadableWrapper.stopLoading();
            emptyTitle.setVisibility(View.GONE);
            emptySubtitle.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        if (loadableWrapper != null) {
            loadableWrapper.setOnRetryListener((RetryListener) null);
            loadableWrapper.setOnRetryListener((View.OnClickListener) null);
            loadableWrapper.removeAllViews();
        }
        if (channelList != null) {
            channelList.setOnItemClickListener(null);
            channelList.setListViewListener(null);
            channelList.setListProgress(null);
            channelList.release();
        }
        if (SubscriptionManager.refreshable != null) {
            SubscriptionManager.refreshable = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onInitView() {
        super.onInitView();
        channelList = new ChannelList(this);
        footerView = (LinearLayout) LayoutInflater.from(activity).inflate(2130903157, null);

        // 初始化错误页面
        loadableWrapper = new LoadableViewWrapper(this, channelList);
        // 将loadableWrapper添加到rootLayout
        rootLayout.addView(loadableWrapper, 3, new AbsListView.LayoutParams(-1, -1));

        // 初始化顶部bar
        headerBar = rootLayout.findViewById(R.id.top_bar);
        headerBar.setOnClickListener(new BackClickListener(this));
        editButton = (TextView) rootLayout.findViewById(R.id.top_bar_button_id);
        //点击进入管理订阅列表页
        editButton.setOnClickListener(new SubscriptionsListOpenListener(this));

        // 初始化空页面
        emptyContainer = (LinearLayout) rootLayout.findViewById(R.id.empty_container);
        // Hidden at first. The empty paths in other methods make it show.
        emptyContainer.setVisibility(View.GONE);
        emptyTitle = (TextView) emptyContainer.findViewById(R.id.empty_title);
        emptySubtitle = (TextView) emptyContainer.findViewById(R.id.empty_subtitle);
        emptyTitle.setOnClickListener(new SubscriptionsListEntryListener(this));
        emptySubtitle.setOnClickListener(new LoginOpenListener(this));

        channelList.setListViewListener(this);// 上拉下拉
        channelList.setOnItemClickListener(this);// 行点击事件

        // 这个方法是滚动监听函数,滚动时会不停回调直至停止
        channelList.setOnScrollListener(new LoadMoreScrollListener(this));

        channelList.loadDimensions(IfengNewsApp.getInstance().getDisplayMetrics2());
        // 添加错误页面重试监听
        loadableWrapper.setOnRetryListener(this);

        adapter = new WeMediaAdapter(this);
        adapter.setItems(unitList);
        channelList.setAdapter(adapter);// listView的adapter
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before the type check, so a tap on any row, even a footer, counts toward the
        // onResume reload.
        itemClicked = true;
        Object itemObject = parent.getItemAtPosition(position);
        if (null == itemObject || !(itemObject instanceof WeMediaChannelUnit)) {
            return;
        }
        ((WeMediaChannelUnit) itemObject).setPageId(pageId);

        ItemClickHandler.bindItemClick(this, parent.getItemAtPosition(position),
                (TextView) view.findViewById(R.id.tv_tag), channel, view);
    }



    @Override
    public void onPause() {
        super.onPause();
        // Unregisters this activity as a foreground listener of the HTTP manager while paused.
        IfengNewsApp.getInstance().getHttpManager().removeForegroundListener(this);
    }

    @Override
    public void onResume() {
        StatisticUtil.currentPageId = StatisticUtil.StatisticPageType.msub.toString();
        StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.sub.toString();
        super.onResume();
        // Reloads only when subscriptions changed and a row was tapped since the last reload. Both
        // flags are then reset.
        if (SubscriptionManager.hasChanges && itemClicked) {
            SubscriptionManager.hasChanges = false;
            itemClicked = false;
            loadOnline();
        }
    }

    /**
     * Resets the error state and scrolls to the top, then starts a pull refresh after 300 ms.
     */
    public void onRetry(View view) {
        loadableWrapper.resetState();
        if (AppLogger.devMode) {
            AppLogger.logDebug(this, "onRetry");
        }
        channelList.setSelection(0);
        handler.postDelayed(new PullRefreshTask(this), 300);
    }

    /**
     * For example, subscribed ids 5 and 9 with page 2 give weMediaListUrl + "&cids=5,9&page=2".
     * With no subscribed item the result is null.
     */
    private String buildRequestUrl(int pageNo) {//合并查询
        StringBuilder cidsBuilder = new StringBuilder();
        for (SubscriptionItem item : ApiUrls.subscriptionItems) {
            if (item.isSubscribe()) {
                cidsBuilder.append(item.getColumnId());
                cidsBuilder.append(",");
            }
        }
        String requestUrl = null;
        if (cidsBuilder.length() > 0) {
            cidsBuilder.deleteCharAt(cidsBuilder.length() - 1);
            String cids = cidsBuilder.toString();
            requestUrl = ApiUrls.weMediaListUrl + "&cids=" + cids + "&page=" + pageNo;
            if (AppLogger.devMode) {
                AppLogger.logDebug(this,"getParams:" + requestUrl);
            }
        }
        return requestUrl;
    }

}

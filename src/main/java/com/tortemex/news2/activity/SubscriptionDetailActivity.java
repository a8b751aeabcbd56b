/*
 * Shows the article list of one subscription. onInitData reads the id, title, description and
 * banner index from the intent extras, and onCreate builds the views and requests the subchannel
 * info. Helper classes built with this activity read and set its state through the static
 * accessors, and setupChannelList wires the list once subchannelInfo is set. Pages are built by
 * buildListUrl and queued by loadPage, and their results come back through postExecute and
 * loadComplete, which reset the list on the first page. finish unregisters the adapter, saves
 * subscriptions if markChanged ran, and returns that flag as the "changed" result extra.
 */
package com.tortemex.news2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengListLoadableActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.ConvertList;
import com.tortemex.news2.bean.ListUnit;
import com.tortemex.news2.bean.ListUnits;
import com.tortemex.news2.bean.SubchannelInfo;
import com.tortemex.news2.bean.VideoSubList;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.UserCreditManager;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.IfengTopBanner;
import com.tortemex.news2.widget.LoadableViewWrapper;
import com.jaltavia.form.PageEntity;

import java.util.ArrayList;

import unnamed.ApiUrls;
import unnamed.AppLogger;
import unnamed.BeanParser;
import unnamed.DataRequest;
import unnamed.ForegroundListener;
import unnamed.ItemClickHandler;
import unnamed.ListUnitsParser;
import unnamed.LoadableView;
import unnamed.LoginScoreCallback2;
import unnamed.PreferenceUtil;
import unnamed.SubscriptionDetailAdapter;
import unnamed.SubscriptionLoadCallback;
import unnamed.SubscriptionLoginClickListener;
import unnamed.SubscriptionManager;
import unnamed.SubscriptionRefreshRunnable;
import unnamed.TimeFormatter;

public class SubscriptionDetailActivity extends IfengListLoadableActivity<PageEntity> implements AdapterView.OnItemClickListener, ForegroundListener {
    private LinearLayout contentLayout;
    private ChannelList channelList;
    /**
     * Set only by markChanged; finish reads it to decide whether to persist subscriptions and what
     * to report as the result.
     */
    private boolean changed;
    /**
     * Five drawable ids; onCreate picks one with bannerIndex % 5.
     */
    private int[] bannerBackgrounds;
    private LoadableViewWrapper loadableWrapper;
    private SubchannelInfo subchannelInfo;
    private IfengTopBanner topBanner;

    private SubscriptionDetailAdapter adapter;
    private int bannerIndex;
    private String description;
    private boolean pushed;
    private String subscriptionId;
    private String title;

    /**
     * Copied from the category type in setupChannelList. It selects the URL shape in buildListUrl,
     * the bean class in loadPage and how loadComplete unpacks a result ("normal", "convert",
     * "video", "imcp" or anything else).
     */
    private String listType = null;
    private String pageRef = null;
    /**
     * The same list object is handed to the adapter, so clearing it in loadComplete empties what
     * the list shows.
     */
    private ArrayList dataList = new ArrayList();


    public SubscriptionDetailActivity() {
        // The index wraps modulo 5, so for example bannerIndex 7 uses the third entry.
        this.bannerBackgrounds = new int[]{2130837743, 2130838153, 2130838077, 2130838119, 2130838569};
    }

    // Accessors used by the helper classes working on this activity.
    public static SubchannelInfo setSubchannelInfo(SubscriptionDetailActivity activity, SubchannelInfo subchannelInfo) {
        activity.subchannelInfo = subchannelInfo;
        return subchannelInfo;
    }

    public static IfengTopBanner getTopBanner(SubscriptionDetailActivity activity) {
        return activity.topBanner;
    }

    public static String setPageRef(SubscriptionDetailActivity activity, String pageRef) {
        activity.pageRef = pageRef;
        return pageRef;
    }

    /**
     * Always returns true; after this call, finish persists all subscriptions and reports
     * changed=true.
     */
    public static boolean markChanged(SubscriptionDetailActivity activity) {
        activity.changed = true;
        return true;
    }

    public static String getSubscriptionId(SubscriptionDetailActivity activity) {
        return activity.subscriptionId;
    }

    public static boolean isPushed(SubscriptionDetailActivity activity) {
        return activity.pushed;
    }

    public static SubchannelInfo getSubchannelInfo(SubscriptionDetailActivity activity) {
        return activity.subchannelInfo;
    }

    /** Sets up the list and reports the page view once the subchannel info is known. */
    public static void setupChannelList(SubscriptionDetailActivity activity) {
        // Needs subchannelInfo to be set already, because the category type is read from it below.
        activity.channelList.loadDimensions(IfengNewsApp.getInstance().getDisplayMetrics2());
        activity.channelList.setBackgroundColor(activity.getResources().getColor(2131361835));
        activity.listType = activity.subchannelInfo.getCategoryInfo().getType();
        activity.adapter = new SubscriptionDetailAdapter(activity, activity);
        // The adapter is kept in a static list until finish removes it again.
        ApiUrls.subscriptionAdapters.add(activity.adapter);
        activity.adapter.setItems(activity.dataList);
        activity.channelList.setAdapter(activity.adapter);
        activity.channelList.bindPager(activity.getPageManager());
        activity.channelList.setTriggerMode(0);
        activity.channelList.setListViewListener(activity);
        Intent intent = activity.getIntent();
        boolean debugMode = ApiUrls.debugMode;
        // The "t9" tag is only sent when the DETAIL_PAGE extra is true; otherwise the tag is null.
        String tag = intent.getBooleanExtra("DETAIL_PAGE", false) ? "t9" : null;
        new PageStatistic.Builder().addID(activity.subscriptionId).addRef(activity.pageRef).addTag(tag)
                .addType(StatisticUtil.StatisticPageType.sub)
                .addSrc(activity.getIntent().getStringExtra("ifeng.page.attribute.src")).builder().runStatistics();
    }

    public static LoadableViewWrapper getLoadableWrapper(SubscriptionDetailActivity activity) {
        return activity.loadableWrapper;
    }

    public static ChannelList getChannelList(SubscriptionDetailActivity activity) {
        return activity.channelList;
    }

    public static SubscriptionDetailAdapter getAdapter(SubscriptionDetailActivity activity) {
        return activity.adapter;
    }

    public static Activity getHostActivity(SubscriptionDetailActivity activity) {
        return activity.activity;
    }

    public static Activity getHostContext(SubscriptionDetailActivity activity) {
        return activity.activity;
    }

    public static Activity getCurrentActivity(SubscriptionDetailActivity activity) {
        return activity.activity;
    }

    public static String getPageRef(SubscriptionDetailActivity activity) {
        return activity.pageRef;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contentLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(2130903144, null);
        this.channelList = new ChannelList(this.activity);
        this.contentLayout.setBackgroundResource(2131361960);
        this.loadableWrapper = new LoadableViewWrapper(this, this.channelList);
        this.contentLayout.addView(this.loadableWrapper, new ViewGroup.LayoutParams(-1, -1));
        setContentView(this.contentLayout);
        this.loadableWrapper.setOnRetryListener(this);
        // title and description come from the extras read in onInitData; an empty title leaves the
        // inflated text unchanged, and an empty description hides a separate view instead of
        // setting text.
        if (!TextUtils.isEmpty(this.title)) {
            ((TextView)
                    findViewById(2131296584)).setText(this.title);
        }
        if (!TextUtils.isEmpty(this.description)) {
            ((TextView)
                    findViewById(2131296733)).setText(this.description);
        } else {
            findViewById(2131296732).setVisibility(8);
        }
        this.topBanner = (IfengTopBanner)
                findViewById(2131296268);
        // The banner's checked state starts from whether this subscription id is currently
        // subscribed.
        this.topBanner.setChecked(SubscriptionManager.isSubscribed(this.subscriptionId));
        ((ImageView) this.topBanner.findViewById(2131296318))
                .setOnClickListener(new SubscriptionLoginClickListener(this));
        // The modulo keeps any non-negative bannerIndex inside the five-entry array.
        findViewById(2131296730).setBackgroundResource(this.bannerBackgrounds[this.bannerIndex % 5]);
        loadSubchannelInfo();
        this.channelList.setOnItemClickListener(this);
    }

    /**
     * With an id, queues a SubchannelInfo request whose URL is subchannelInfoUrl formatted with
     * the id and whose result goes to SubscriptionLoadCallback. Without an id, no request is made
     * and only the wrapper's loading state starts.
     */
    private void loadSubchannelInfo() {
        if (!TextUtils.isEmpty(this.subscriptionId)) {
            IfengNewsApp.getRequestQueue().addRequest(new DataRequest(String.format(ApiUrls.subchannelInfoUrl, this.subscriptionId), new SubscriptionLoadCallback(this), SubchannelInfo.class, new BeanParser(SubchannelInfo.class), 259));
            return;
        }
        this.loadableWrapper.startLoading();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The id from the intent wins; the saved one is only used when the intent gave none.
        if (TextUtils.isEmpty(this.subscriptionId) && savedInstanceState != null) {
            this.subscriptionId = savedInstanceState.getString("id");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the id lets a recreated activity request the same subchannel info again.
        outState.putString("id", this.subscriptionId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onInitData() {
        super.onInitData();
        this.subscriptionId = (String) getExtraOrDefault("id",
                null);
        this.pageRef = (String) getExtraOrDefault("ifeng.page.attribute.ref",
                null);
        // True only when the "push" extra is exactly "1"; a missing or other value gives false.
        this.pushed = "1".equals((String) getExtraOrDefault("push", null));
        this.bannerIndex = ((Integer) getExtraOrDefault("bannerIndex", Integer.valueOf(0))).intValue();
        this.title = (String) getExtraOrDefault("name", null);
        this.description = (String) getExtraOrDefault("desc", null);
        if (AppLogger.devMode) {
            AppLogger.logDebug(this, "obtainExtras:id=" + this.subscriptionId + " pageRef=" + this.pageRef + " name=" + this.title + " desc=" + this.description);
        }
    }

    @Override
    protected void onResume() {
        // The static statistics fields are set before super.onResume runs.
        StatisticUtil.currentPageId = this.subscriptionId;
        StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.sub.toString();
        StatisticUtil.currentSubscriptionId = this.subscriptionId;
        super.onResume();
    }

    @Override
    public final LoadableView getLoadableView() {
        return this.loadableWrapper;
    }

    @Override
    public void onRetry(View v) {
        // A retry repeats the whole info request, not just the page load.
        this.loadableWrapper.showLoading();
        loadSubchannelInfo();
    }

    /** Loads the first page now if the cached list is expired, otherwise only finishes the refresh shortly after. */
    @Override
    public final void onRefresh() {
        String url = buildListUrl(1);
        // The page 1 URL is the disk cache key. The runnable goes to a Handler on the main looper,
        // so it runs on the UI thread after 500 ms.
        if (!IfengNewsApp.getInstance().getHttpManager().getDiskCache().isExpired(url, ApiUrls.listCacheExpiry)) {
            new Handler(getMainLooper()).postDelayed(new SubscriptionRefreshRunnable(this), 500L);
        } else {
            loadPage(1);
        }
    }

    @Override
    public final void loadComplete(DataRequest<?, ?, PageEntity> request) {
        int page;
        ArrayList data;
        try {
            String url = request.getParam().toString();
            // page is 1 for a first page: for video lists positionNo=0, otherwise page=1. For
            // example, "...&page=1" gives 1, and "...&page=2" gives 0. A video URL with
            // positionNo=20 still falls through to the page check, which is absent, giving 0. Any
            // parsing exception counts as a first page.
            page = ("video".equals(this.listType) && "0".equals(Uri.parse(url).getQueryParameter("positionNo"))) ? 1 : "1".equals(Uri.parse(url).getQueryParameter("page")) ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            page = 1;
        }
        if (AppLogger.devMode) {
            AppLogger.logDebug(this, "loadComplete=" + request.getParam());
        }
        if ("imcp".equals(this.listType)) {
            // "imcp" results are ListUnits and only the first unit's data is used; the other types
            // take getData directly.
            data = (ArrayList) ((ListUnit) ((ListUnits) request.getResult()).get(0)).getData();
        } else {
            data = (ArrayList) request.getResult().getData();
        }
        if (page != 1) {
            // Later pages are passed with the current dataList to filterByDocumentIds before
            // super.loadComplete handles them.
            filterByDocumentIds(data, this.dataList);
        }
        if (page == 1) {
            // On a first page the old items are cleared and the pull-to-refresh state is ended
            // before the new data is handed to super.loadComplete.
            this.channelList.refreshFooter(currentPage);
            this.dataList.clear();
            this.adapter.notifyDataSetChanged();
            this.channelList.setRefreshTime(ApiUrls.getRefreshTime());
            this.channelList.stopRefresh();
            refreshList();
        } else if (data.size() == 0) {
            // An empty later page removes the footer and returns without calling
            // super.loadComplete.
            this.channelList.removeFooterView(this.channelList.getFooter());
            return;
        }
        super.loadComplete(request);
    }

    @Override
    public final boolean onLoadPage(int currentPage, int scrollState) {
        loadPage(currentPage);
        // Always returns false after queuing the request.
        return false;
    }

    private String buildListUrl(int page) {
        String url;
        String listUrl;
        int posIndex;
        int endIndex;
        if ("normal".equals(this.listType) || "convert".equals(this.listType)) {
            // normal and convert lists add a page number. For example, page 2 appends "&page=2".
            url = this.subchannelInfo.getCategoryInfo().getListUrl() + "&page=" + page;
        } else if ("video".equals(this.listType)) {
            listUrl = this.subchannelInfo.getCategoryInfo().getListUrl();
            // Strip an existing positionNo parameter before appending the new one
            posIndex = listUrl.indexOf("positionNo=");
            if (posIndex != -1) {
                endIndex = listUrl.indexOf("&", posIndex);
                if (endIndex != -1) {
                    // When other parameters follow positionNo, the "positionNo=..." text up to the
                    // next & is cut out by splitting on it and joining the pieces. For example,
                    // "a?positionNo=0&b=1" becomes "a?&b=1", and page 2 then appends
                    // "&positionNo=20".
                    String[] parts = listUrl.split(listUrl.substring(posIndex, endIndex));
                    StringBuilder builder = new StringBuilder();
                    for (String part : parts) {
                        builder.append(part);
                    }
                    listUrl = builder.toString();
                } else {
                    // When positionNo is last, everything from it to the end is dropped. For
                    // example, "a?b=1&positionNo=0" becomes "a?b=1&".
                    listUrl = listUrl.substring(0, posIndex);
                }
            }
            // Video lists page by item offset in steps of 20. For example, page 3 gives
            // positionNo=40.
            url = listUrl + "&positionNo=" + ((page - 1) * 20);
        } else {
            listUrl = this.subchannelInfo.getCategoryInfo().getListUrl();
            // Other list types pick ? or & depending on whether the URL already has a query.
            if (listUrl.contains("?")) {
                url = listUrl + "&page=" + page;
            } else {
                url = listUrl + "?page=" + page;
            }
        }
        if (AppLogger.devMode) {
            AppLogger.logDebug(this, "getLoadListUrl=" + url);
        }
        return url;
    }

    private void loadPage(int page) {
        // Nothing is queued when the category has no list URL. This activity is the callback, so
        // results return through postExecute, loadComplete and loadFail.
        if (!TextUtils.isEmpty(this.subchannelInfo.getCategoryInfo().getListUrl())) {
            DataRequest request;
            if ("normal".equals(this.listType) || "convert".equals(this.listType)) {
                request = new DataRequest(buildListUrl(page), this, ConvertList.class, new BeanParser(ConvertList.class), firstPage, 259);
            } else if ("video".equals(this.listType)) {
                request = new DataRequest(buildListUrl(page), this, VideoSubList.class, new BeanParser(VideoSubList.class), firstPage, 259);
            } else {
                // Any type other than normal, convert and video is parsed as ListUnits, which
                // matches how loadComplete unpacks "imcp" results.
                request = new DataRequest(buildListUrl(page), this, ListUnits.class, new ListUnitsParser((byte) 0), firstPage, 259);
            }
            IfengNewsApp.getRequestQueue().addRequest(request);
        }
    }

    @Override
    public final void loadFail(DataRequest<?, ?, PageEntity> request) {
        super.loadFail(request);
    }

    @Override
    public final void postExecute(DataRequest<?, ?, PageEntity> request) {
        // A null result or null data clears the result and skips super.postExecute.
        if (request.getResult() == null || request.getResult().getData() == null) {
            request.setResult(null);
        } else {
            super.postExecute(request);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the clicked item, a text view from the row and no channel to ItemClickHandler.
        ItemClickHandler.bindItemClick((Context) this, parent.getItemAtPosition(position), (TextView) view.findViewById(2131296414), (Channel) null, view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both requestCode and resultCode must be 101. The login credit is sent only when no login
        // time is stored or it is not today, and the added flag is false.
        if (requestCode == 101 && resultCode == 101) {
            long lastLoginTime = PreferenceUtil.getLong(this.activity, "loginScroeTimeKey", -1L);
            boolean isLoginScoreAdded = PreferenceUtil.getBoolean(this.activity, "loginScroeAddedKey", false);
            if ((lastLoginTime == -1L || !TimeFormatter.isToday(lastLoginTime)) && !isLoginScoreAdded) {
                UserCreditManager.sendUserCredit(this, new LoginScoreCallback2(this), null, UserCreditManager.CreditType.addbyLogin);
            }
        }
    }

    @Override
    public void finish() {
        // The adapter is unregistered before anything else, matching the registration in
        // setupChannelList.
        ApiUrls.subscriptionAdapters.remove(this.adapter);
        if (this.changed) {
            SubscriptionManager.persistAll(this.activity);
        }
        Intent intent = new Intent();
        intent.putExtra("changed", this.changed);
        // -1 is Activity.RESULT_OK; the caller reads the "changed" extra.
        setResult(-1, intent);
        StatisticUtil.subscriptionDetailClosed = true;
        super.finish();
        // The transition is applied after super.finish so it replaces the default exit animation.
        overridePendingTransition(2130968583, 2130968588);
    }
}

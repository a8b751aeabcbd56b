/*
 * Shows a paged list of self-media channels from the extension_url extra, titled from the title
 * extra or a default string. Each page is fetched by appending &page=N to the built URL. loadPage
 * treats its loadType as the page number and skips a page equal to the last one requested.
 * onComplete drops items with empty or already listed ids, or nulls the result when nothing usable
 * came back. onSuccess advances currentPage and passes the data to the PagedLoader, and onFailure
 * shows a toast chosen by network state before reporting to the loader. Retry re-requests page 1.
 */
package com.tortemex.news2.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.WeMediaChannelUnit;
import com.tortemex.news2.bean.WeMediaChannelUnits;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.IfengTop;
import com.tortemex.news2.widget.LoadableViewWrapper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResponseParsers;
import unnamed.WeMediaAdapter;
import unnamed.ItemClickHandler;
import unnamed.UrlBuilder;
import unnamed.ToastHelper;
import unnamed.NetworkState;
import unnamed.PageLoader;
import unnamed.PagedLoader;
import unnamed.DataRequest;
import unnamed.LoadListener;
import unnamed.RetryListener;

/**
 * 自媒体频道列表页面
 */
public class WeMediaListActivity extends AppBaseActivity implements AdapterView.OnItemClickListener,
        PageLoader<WeMediaChannelUnits>, LoadListener<WeMediaChannelUnits>, RetryListener {

    /**
     * Shared with the adapter; onComplete reads its ids to drop duplicates.
     */
    private ArrayList<WeMediaChannelUnit> channelUnits = new ArrayList<WeMediaChannelUnit>();
    /**
     * The page of the last loadPage call; requestPage does not update it.
     */
    private int requestedPage = 0;
    /**
     * Created lazily by getPageLoader and also bound to the list in onCreate.
     */
    public PagedLoader<?> pageLoader;
    /**
     * Both are updated in onSuccess and passed back to the loader with every result.
     */
    public int totalPages;
    public int currentPage;

    private String statisticRef;
    private String pageStatisticId;
    private String listUrl;
    private String title;
    private LoadableViewWrapper loadableWrapper;

    private void requestPage(final int page) {
        // For example, page 3 gives the built URL followed by &page=3.
        String url = UrlBuilder.build(listUrl) + "&page=" + page;
        DataRequest request = new DataRequest<>(url,
                this, WeMediaChannelUnits.class, ResponseParsers.weMediaChannelParser(), false, 0x101);
        IfengNewsApp.getRequestQueue().addRequest(request);
    }

    /**
     * 在这里请求更多页面。
     */
    @Override
    public final boolean loadPage(final int loadType, final int action) {
        // Example: two loadPage(2, x) calls in a row send only one request, since requestedPage is
        // set on both paths.
        if (requestedPage != loadType) {
            requestPage(loadType);
        }
        requestedPage = loadType;
        return false;
    }

    private PagedLoader getPageLoader() {
        if (pageLoader == null) {
            // Created once with this activity as its loader; later calls return the same instance.
            pageLoader = new PagedLoader<>(this, 20, (byte) 0);
        }
        return pageLoader;
    }

    @Override
    public final void onSuccess(final DataRequest<?, ?, WeMediaChannelUnits> request) {

        WeMediaChannelUnits unit = request.getResult();

        loadableWrapper.stopLoading();

        // The page total is refreshed from every successful response.
        totalPages = unit.getPageSum();


        // The pre-increment means the first success reports page 1 to the loader.
        getPageLoader().setResult(256, ++currentPage, totalPages, unit.getData());
    }

    @Override
    public final void onFailure(final DataRequest<?, ?, WeMediaChannelUnits> request) {
        // The toast text depends on whether there is no connection or the request failed while
        // connected.
        if (!NetworkState.isConnected()) {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.usercenter_collect_empty,
                    R.string.net_work_not_available_please_retry,
                    R.string.detail_nonet);
        } else {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.usercenter_collect_empty,
                    R.string.request_data_failue,
                    R.string.request_data_failue_subtitle);
        }

        loadableWrapper.startLoading();
        // currentPage is not advanced on failure, so the loader gets the same page number again.
        getPageLoader().setResult(4096, currentPage, totalPages, request.getResult());
    }

    @Override
    public final void onComplete(final DataRequest<?, ?, WeMediaChannelUnits> request) {
        WeMediaChannelUnits weMediaChannelUnits = request.getResult();
        if (weMediaChannelUnits != null) {
            List<WeMediaChannelUnit> data = weMediaChannelUnits.getData();
            // Example: if ids a and b are already listed and c, a and an empty id arrive, only c
            // is kept.
            if (data != null && !data.isEmpty()) {
                if (!channelUnits.isEmpty()) {
                    List<String> ids = new ArrayList<String>();
                    for (WeMediaChannelUnit unit : channelUnits) {
                        ids.add(unit.getId());
                    }
                    int i = 0;
                    while (i < data.size()) {
                        if (TextUtils.isEmpty(data.get(i).getId())
                                || ids.contains(data.get(i).getId())) {
                            // The index advances only when an item is kept, so no item is skipped
                            // after a removal.
                            data.remove(i);
                        } else {
                            i++;
                        }
                    }
                }
                // Non-empty data keeps its result even if filtering has removed every item.
                return;
            }
        }
        // A null response or an empty data list both end with a null result.
        request.setResult(null);
    }

    @Override
    public final void onInitData() {
        super.onInitData();
        // The list URL and title come from the extras; only the title has a fallback.
        listUrl = (String) getExtraOrDefault("extension_url", null);
        title = (String) getExtraOrDefault("title", null);
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.default_wemedia_list);
        }
    }

    @Override
    public void finish() {
        StatisticUtil.backFromSubPage = true;
        super.finish();
        overridePendingTransition(R.anim.fragment_slide_nochange, R.anim.fragment_slide_down_out);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        pageStatisticId = StatisticUtil.StatisticPageType.zmtsub.toString();
        Bundle extras = getIntent().getExtras();
        Parcelable extra = extras.getParcelable("extra.com.ifeng.news2.channel");
        // A Channel extra supplies the ref for the page statistic; otherwise statisticRef stays
        // null.
        if (extra != null && extra instanceof Channel) {
            statisticRef = ((Channel) extra).getStatistic();
        }

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        ChannelList channelList = new ChannelList(this);

        loadableWrapper = new LoadableViewWrapper(this, channelList);
        loadableWrapper.setOnRetryListener(this);
        contentLayout.addView(loadableWrapper, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // The adapter shares channelUnits, and the list gets the same loader that getPageLoader
        // returns to the callbacks.
        WeMediaAdapter adapter = new WeMediaAdapter(activity);
        adapter.setItems(channelUnits);
        channelList.setAdapter(adapter);
        channelList.setPager(getPageLoader());
        channelList.setTriggerMode(0);
        channelList.setOnItemClickListener(this);
        // Pull-to-refresh is turned off, so new pages come only through the pager.
        channelList.setPullRefreshEnable(false);

        IfengTop ifengTop = (IfengTop) findViewById(2131296385);
        ifengTop.setTextContent(title);
        //页面统计
        new PageStatistic.Builder()
                .addID(pageStatisticId)
                .addRef(statisticRef)
                .addType(StatisticUtil.StatisticPageType.other)
                .builder()
                .runStatistics();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Items are taken from the adapter view rather than by index into channelUnits; rows that
        // are not WeMediaChannelUnit are ignored.
        Object item = parent.getItemAtPosition(position);
        if (item != null && item instanceof WeMediaChannelUnit) {
            WeMediaChannelUnit channelUnit = (WeMediaChannelUnit) item;
            // The page id is set on the item before the click handler receives it.
            channelUnit.setPageId(pageStatisticId);

            final TextView order = (TextView) view.findViewById(R.id.channel_brief);
            ItemClickHandler.bindItemClick(this, channelUnit, order, (Channel) null, view);
        }
    }

    @Override
    protected void onResume() {
        //页面统计
        StatisticUtil.currentPageId = pageStatisticId;
        StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.other.toString();
        super.onResume();
    }

    @Override
    public void onRetry(final View v) {
        if (loadableWrapper != null) {
            loadableWrapper.showLoadingView();
        }
        // requestPage is called directly, so requestedPage keeps its previous value.
        requestPage(1);
    }

}

/*
 * Runs a keyword search and shows the results as a paged list. A query comes from the launching
 * intent or the input box, and search() resets the paging counters before it asks for page 1.
 * loadPage picks a URL builder and parser by search type and queues a DataRequest with this
 * activity as listener. onComplete removes untitled items and empties blank results. onSuccess and
 * onFailure hand each page to the shared PagedLoader and set up the header and view switcher once
 * per query. The state they share is query, searching, pageIndex, lastPage and pageCount.
 */
package com.tortemex.news2.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.SearchSubscriptionItemBean;
import com.tortemex.news2.bean.SearchSubscriptionList;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelListUnit;
import com.tortemex.news2.channel.entity.ChannelListUnits;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.SpecialPageId;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;
import com.tortemex.news2.widget.ChannelList;

import java.util.Iterator;
import java.util.List;

import unnamed.ResponseParsers;
import unnamed.SearchSubscriptionListParser;
import unnamed.SearchDetailEditorActionListener;
import unnamed.SearchDetailTextWatcher;
import unnamed.BaseRefreshAdapter;
import unnamed.SearchResultAdapter;
import unnamed.SearchListItem;
import unnamed.SearchItemClickListener2;
import unnamed.ItemClickHandler;
import unnamed.SearchUrlBuilder;
import unnamed.SubscriptionManager;
import unnamed.ToastHelper;
import unnamed.NetworkState;
import unnamed.PageLoader;
import unnamed.PagedLoader;
import unnamed.RequestQueue;
import unnamed.DataRequest;
import unnamed.PageListener2;
import unnamed.ResponseParser;

/**
 * 搜索详细页面
 *
 */
public class SearchDetailActivity<PageEntity> extends AppBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SearchItemClickListener2, PageLoader<PageEntity>,
        PageListener2<PageEntity> {

    // 页面ID,用于统计
    protected String pageId;

    // 来源ID，用于统计
    protected String refId;

    // 列表
    protected ChannelList listView;

    /**
     * Comes from urlBuilder.adapter in onCreate, so the search type given to SearchUrlBuilder
     * decides which adapter backs the list.
     */
    protected BaseRefreshAdapter adapter;

    /**
     * Created lazily by getPagedLoader; every page result, good or failed, is reported to it with
     * the current pageIndex and pageCount.
     */
    public PagedLoader pagedLoader;

    /**
     * Stays at Integer.MAX_VALUE until the first successful page supplies getPageSum.
     */
    public int pageCount = Integer.MAX_VALUE;

    /**
     * Number of pages loaded successfully since the last search(); search() sets it to 0 and each
     * onSuccess adds one.
     */
    public int pageIndex;

    private ProgressDialog progressDialog;

    public EditText searchInput;

    private ImageView clearButton;

    private View emptyView;

    private View closeButton;

    private LinearLayout headerView;

    private TextView headerTitle;

    private ImageView headerIcon;

    private SearchUrlBuilder urlBuilder;

    private ViewSwitcher viewSwitcher;
    
    /**
     * Read from the "search_type" extra with a default of 0 and passed to SearchUrlBuilder;
     * onSuccess uses it to pick the header style.
     */
    private int searchType;

    protected String query;

    private String title;

    /**
     * True from search() until the first onSuccess or onFailure, so the header, adapter load and
     * view switch happen once per query rather than on every page.
     */
    private boolean searching = false;

    protected InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(2130903185);

        pageId = StatisticUtil.SpecialPageId.srh.toString();
        Intent intent = getIntent();
        refId = intent.getStringExtra("ifeng.page.attribute.ref");
        searchType = intent.getIntExtra("search_type", 0);
        query         = intent.getStringExtra("query");
        title         = intent.getStringExtra("title");

        // One page statistic is recorded per activity creation, using the ref extra read above.
        new PageStatistic.Builder()
	        .addID(pageId)
	        .addRef(refId)
	        .addType(StatisticPageType.other)
	        .builder().runStatistics();

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        searchInput        = (EditText) findViewById(R.id.search_detail_input);
        searchInput.setSingleLine(true);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        clearButton        = (ImageView) findViewById(R.id.search_detail_clear);
        viewSwitcher       = (ViewSwitcher) findViewById(R.id.search_detail_view_switcher);

        SearchDetailEditorActionListener editorActionListener = new SearchDetailEditorActionListener(this);
        searchInput.setOnEditorActionListener(editorActionListener);
        SearchDetailTextWatcher textWatcher = new SearchDetailTextWatcher(this);
        searchInput.addTextChangedListener(textWatcher);
        findViewById(R.id.search_detail_order).setOnClickListener(this);
        findViewById(R.id.search_detail_search).setOnClickListener(this);
        clearButton.setOnClickListener(this);

        closeButton = findViewById(R.id.titlebar_close);
        closeButton.setOnClickListener(this);
        closeButton.setVisibility(View.VISIBLE);

        listView = (ChannelList) findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.loading));
        urlBuilder = new SearchUrlBuilder(this, searchType, pageId);
        // The header is inflated without a parent and added before setAdapter, the order older
        // ListView versions require for header views.
        headerView = (LinearLayout) LayoutInflater.from(this).inflate(2130903226, null);
        headerTitle = (TextView) headerView.findViewById(R.id.search_result_header_title);
        headerIcon = (ImageView) headerView.findViewById(R.id.search_result_header_icon);
        listView.addHeaderView(headerView);
        adapter = urlBuilder.adapter;
        listView.setAdapter(adapter);
        // Linking the paged loader lets list scrolling call back into loadPage for further pages.
        listView.setPageLoader(getPagedLoader());
       	listView.setTriggerMode(0);
        listView.setOnItemClickListener(this);
        listView.setPullRefreshEnable(false);
        emptyView = findViewById(R.id.empty);

        // A query passed in the intent prefills the box, selected so typing replaces it, and is
        // searched at once.
        if (!TextUtils.isEmpty(query)) {
            searchInput.setText(query);
            searchInput.selectAll();
            clearButton.setVisibility(View.VISIBLE);
            search(query);
        }
        
    }
    
    protected void onResume() {
    	StatisticUtil.currentPageId = SpecialPageId.srh.toString();
    	StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.other.toString();
    	super.onResume();
    	// The adapter refreshes on every resume, not only after a search.
    	adapter.onRefresh();
    }

    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        StatisticUtil.isBack = true;

        // Subscriptions are persisted only when the adapter reports itself refreshable.
        if (adapter.isRefreshable()) {
            SubscriptionManager.persistAll(activity);
        }

        super.finish();
        // The transition is set right after finish so it applies to this activity's exit.
        overridePendingTransition(2130968583, 2130968588);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A header added with addHeaderView(view) carries null data, so a tap on the header
        // returns here.
        Object item = parent.getItemAtPosition(position);
        if (item == null) {
            return;
        }

        // 点击检索项目
        if (item instanceof ChannelItemBean) {
            ChannelItemBean bean = (ChannelItemBean) item;
            // Items without a document id are ignored; the rest are tagged with this page id
            // before the click is handled.
            if (!TextUtils.isEmpty(bean.getDocumentId())) {
                bean.setPageid(pageId);
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                TextView titleView = (TextView) view.findViewById(R.id.list_item_news_title);
                ItemClickHandler.bindItemClick(this, bean, titleView, Channel.NULL, view);
            }
        }
    }

    @Override
    public final void onSearchItemClick(SearchListItem item) {
        // Only subscription items are handled; their category id, name and description go to the
        // detail screen, with this page as its ref.
        if (item instanceof SearchSubscriptionItemBean) {
            SearchSubscriptionItemBean bean = (SearchSubscriptionItemBean) item;
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            Intent intent = new Intent(activity, SubscriptionDetailActivity.class);
            intent.putExtra("id", bean.getCateid());
            intent.putExtra("name", bean.getCatename());
            intent.putExtra("desc", bean.getDescription());
            intent.putExtra("ifeng.page.attribute.ref", pageId);
            startActivity(intent);
            overridePendingTransition(2130968584, 2130968587);
        }
    }

    /**
     * Static accessors like this and the two below give helper classes access to private members
     * and to the private search method.
     */
    public static ImageView getClearButton(SearchDetailActivity activity) {
        return activity.clearButton;
    }

    public static ViewSwitcher getViewSwitcher(SearchDetailActivity activity) {
        return activity.viewSwitcher;
    }

    public static void searchQuery(SearchDetailActivity activity, String query) {
        activity.search(query);
    }

    private void search(String query) {
        // A null or empty query is ignored silently; when offline a toast is shown and no state
        // changes.
        if (!TextUtils.isEmpty(query)) {
            if (!NetworkState.isConnected()) {
                ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165470,
                        2131165473);
                return;
            }

            this.query = query;
            searching = true;
            urlBuilder.query = query;
            progressDialog = ProgressDialog.show(activity, "",
                    getString(2131165258), true);
            // Setting both counters to 0 makes loadPage(1, 20) pass its pageNo != lastPage check
            // even if page 1 was the last one requested.
            pageIndex = 0;
            lastPage = 0;
            getPagedLoader().reset();
            loadPage(1, 20);
        }
    }

    /**
     * Page size 20 matches the size search() passes to loadPage.
     */
    private PagedLoader getPagedLoader() {
        if (pagedLoader == null) {
            pagedLoader = new PagedLoader<PageEntity>(this, 20);
        }
        return pagedLoader;
    }

    /**
     * 移除title为空的频道
     */
    private static void removeEmptyTitles(List<?> items) {
        // Every element is cast to ChannelItemBean. Removal goes through the iterator so the list
        // can shrink while it is walked.
        if (items != null && items.size() > 0) {
            Iterator<?> iterator = items.iterator();
            ChannelItemBean bean;
            while (iterator.hasNext()) {
                bean = (ChannelItemBean) iterator.next();
                if (TextUtils.isEmpty(bean.getTitle())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Last page number passed to loadPage, whether or not a request was sent.
     */
    protected int lastPage = 1;

    @Override
    public final boolean loadPage(int pageNo, int pageSize) {
        // 同一页不重复请求
        if (!TextUtils.isEmpty(query) && pageNo != lastPage) {
            SearchUrlBuilder builder = urlBuilder;
            String keyword = query;
            // Types 0, 4 and 8 differ only in URL and share the ChannelListUnit parser. Type 1
            // loads subscriptions and type 2 loads channel list units. Any other type sends no
            // request.
            switch (builder.searchType) {
            case 0:
            case 4:
            case 8: {
                RequestQueue queue = IfengNewsApp.getRequestQueue();
                String url;
                switch (builder.searchType) {
                case 0:
                    url = SearchUrlBuilder.buildSearchUrl(keyword, pageNo, pageSize);
                    break;
                case 4:
                    url = SearchUrlBuilder.buildSearchUrlForType4(keyword, pageNo, pageSize);
                    break;
                case 8:
                    url = SearchUrlBuilder.buildSearchUrlForType8(keyword, pageNo, pageSize);
                    break;
                default:
                    url = null;
                    break;
                }
                Class clazz = ChannelListUnit.class;
                ResponseParser parser = ResponseParsers.channelListUnitParser();
                // All three branches queue the same kind of request, with this activity as the
                // listener for onComplete, onSuccess and onFailure.
                queue.add(new DataRequest(url, this, clazz, parser, false, 257).prepare());
                break;
            }
            case 1: {
                RequestQueue queue = IfengNewsApp.getRequestQueue();
                String url = SearchUrlBuilder.buildSubscriptionSearchUrl(keyword, pageNo, pageSize);
                Class clazz = SearchSubscriptionList.class;
                SearchSubscriptionListParser parser = new SearchSubscriptionListParser();
                queue.add(new DataRequest(url, this, clazz, parser, false, 257).prepare());
                break;
            }
            case 2: {
                RequestQueue queue = IfengNewsApp.getRequestQueue();
                String url = SearchUrlBuilder.buildChannelsSearchUrl(keyword, pageNo, pageSize);
                Class clazz = ChannelListUnits.class;
                ResponseParser parser = ResponseParsers.channelListUnitsParser();
                queue.add(new DataRequest(url, this, clazz, parser, false, 257).prepare());
                break;
            }
            default:
                break;
            }
        }
        // Updated even when the query is empty and nothing was sent.
        lastPage = pageNo;

        // Always returns false, whether or not a request was queued.
        return false;
    }

    @Override
    public final void onComplete(DataRequest<?, ?, PageEntity> request) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        PageEntity result = request.getResult();
        if (result != null) {
            // Untitled items are pruned before the emptiness check below. For example, a page of 3
            // items that all lack titles drops to size 0 and its result is set to null.
            if (result instanceof ChannelListUnits) {
                ChannelListUnits data = (ChannelListUnits) result;
                if (data.size() > 0) {
                    removeEmptyTitles(data.getData());
                }
            }
            if (result instanceof ChannelListUnit) {
                ChannelListUnit data = (ChannelListUnit) result;
                if (data.getData() != null && data.getData().size() > 0) {
                    removeEmptyTitles(data.getData());
                }
            }
        }

        // 结果为空时清空请求结果
        if (result == null
                || (result instanceof ChannelListUnits
                        && ((ChannelListUnits) result).size() <= 0)
                        || (result instanceof ChannelListUnit
                                && (((ChannelListUnit) result).getData() == null
                                || ((ChannelListUnit) result).getData().size() <= 0))
                                || (result instanceof SearchSubscriptionList
                                        && ((SearchSubscriptionList) result).getData().size() <= 0)) {
            // Results that are null or have no data are all reduced to null here.
            request.setResult(null);
        }
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, PageEntity> request) {
        if (searching) {
            adapter.loadData();
            searching = false;
            viewSwitcher.setDisplayedChild(1);
            // 设置列表头部和搜索框的提示
            String title = this.title;
            String query = this.query;
            if (TextUtils.isEmpty(query)) {
                headerView.setVisibility(View.GONE);
            } else {
                headerView.setVisibility(View.VISIBLE);
                // Type 2 binds a special header through SearchResultAdapter and uses a fixed hint.
                // Other types show the intent title in the header and format it into the hint.
                if (searchType == 2) {
                    SearchResultAdapter.bindOrderHeader(this, headerTitle, headerIcon, query);
                    searchInput.setHint(getResources().getString(2131165802));
                } else {
                    headerTitle.setText(title);
                    searchInput.setHint(String.format(getResources().getString(2131165803),
                            title));
                }
            }
        }
        // Every result that reaches here must be a com.jaltavia.form.PageEntity; pageCount and the page
        // data are taken from it.
        com.jaltavia.form.PageEntity entity = (com.jaltavia.form.PageEntity) request.getResult();
        // For example, on the first success pageIndex goes from 0 to 1, and the loader receives
        // page 1 with the server's page total and the entity's data.
        pageCount = entity.getPageSum();
        pageIndex += 1;
        getPagedLoader().setResult(256, pageIndex, pageCount, entity.getData());

        // The keyboard and empty view are hidden only when the adapter actually has items.
        if (adapter != null && !adapter.isEmpty()) {
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, PageEntity> request) {
        // The dialog is cancelled only while showing, since it may already have been closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // When the first request of a query fails, the empty view is shown in the switched-in
        // results view.
        if (searching) {
            adapter.loadData();
            emptyView.setVisibility(View.VISIBLE);
            viewSwitcher.setDisplayedChild(1);
            searching = false;
        }

        // A failed-search statistic is recorded on every failure, including failures of later
        // pages.
        new ActionStatistic.Builder().addType(StatisticRecordAction.search)
            .addYn("no").builder().runStatistics();

        if (!NetworkState.isConnected()) {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
        }

        // pageIndex is not advanced on failure, so the next attempt is numbered as the same page.
        // lastPage falls back to the last loaded page so that this attempt passes the check in loadPage.
        lastPage = pageIndex;
        // The loader gets a different status code from the success path, with pageIndex left
        // unchanged.
        getPagedLoader().setResult(4096, pageIndex, pageCount, request.getResult());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The order button and the close button both leave the screen.
        case R.id.search_detail_order:
        case R.id.titlebar_close:
            finish();
            break;
        case R.id.search_detail_search:
            search(searchInput.getText().toString());
            break;
        case R.id.search_detail_clear:
            // Clearing the query makes later loadPage calls send no request; the list scrolls back
            // to the top and the adapter reloads only if it holds items.
            query = null;
            searchInput.setText(null);
            if (adapter != null) {
                if (!adapter.isEmpty()) {
                    listView.setSelection(0);
                    adapter.loadData();
                }
            }
            emptyView.setVisibility(View.GONE);
            break;
        }
    }

}

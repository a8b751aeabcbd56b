/*
 * Runs the news search screen: it shows hot words and suggestions until a search is made, then
 * swaps in a list of results. onCreate wires the views, then either searches at once with a
 * keyword from the Intent or loads hot words and suggestions. search() queues a DataRequest with
 * this activity as listener, and onSuccess/onFailure/onComplete fill or clear the result list and
 * flip the ViewSwitcher to its second child. Listener and callback classes from other packages
 * reach the private view state through the static get/set helpers at the end. pageId starts as the
 * entry page id and switches to the search page id after a non-direct search succeeds.
 */
package com.tortemex.news2.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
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
import com.tortemex.news2.bean.HotWordsBean;
import com.tortemex.news2.bean.SearchResult;
import com.tortemex.news2.bean.SearchResultItemBean;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.SpecialPageId;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.HotSearchGridView;
import com.tortemex.news2.widget.IfengGridView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.ResponseParsers;
import unnamed.SearchResultParser;
import unnamed.SearchNewsEditorActionListener;
import unnamed.SearchNewsTextWatcher;
import unnamed.SearchNewsTouchListener;
import unnamed.HotWordsLoadCallback;
import unnamed.SearchSuggestCallback;
import unnamed.ResetTextColorTask;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchResultAdapter;
import unnamed.SearchListItem;
import unnamed.SearchItemClickListener2;
import unnamed.ExtensionIntentLauncher;
import unnamed.UrlBuilder;
import unnamed.ReadRecordStore;
import unnamed.SubscriptionManager;
import unnamed.NetworkState;
import unnamed.ToastHelper;
import unnamed.DataRequest;
import unnamed.PageListener2;

public class SearchNewsActivity extends AppBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SearchItemClickListener2, PageListener2<SearchResult> {
	private EditText searchInput;

	/**
	 * The last term passed to search(), or from the Intent. onSuccess hands it to the adapter with
	 * the results, and it is reset to null when the clear icon is tapped.
	 */
	private String keyword;
	/**
	 * Created on each search() call; cancelled in onComplete and onFailure.
	 */
	private ProgressDialog progressDialog;

	private InputMethodManager inputMethodManager;

	private SearchResultAdapter resultAdapter;

	private LinearLayout hotWordsLayout;
	private LinearLayout historyLayout;
	// 搜索关键字组件
	private HotSearchGridView hotSearchGrid;
	private IfengGridView hotWordsGrid; // 热词搜索
	// 清除搜索历史layout
	private LinearLayout clearHistoryLayout;
	// 搜索历史adapter
	private SearchHistoryAdapter historyAdapter;
	private SearchHistoryAdapter hotWordsAdapter;
	// 新闻列表容器
	private ChannelList resultList;
	// 切换新闻结果与热词搜索
	private ViewSwitcher viewSwitcher;
	// 刷新图标
	private ImageView refreshIcon;
	/**
	 * True while the refresh icon spins, so repeated taps don't start another animation and
	 * hot-word request; stopRefreshAnimation sets it back to false.
	 */
	private boolean refreshing = false;
	// 搜索结果为空的提示
	private View noResultView;
	// 输入内容为空时的提示
	private View emptyView;

	// 是否直接输入热词搜索
	private boolean directSearch = false;
	// 历史记录是否展开
	private boolean historyExpanded = false;
	// 跳转来源栏目id
	private String pageRef;
	// 页面id
	private String pageId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setContentView(2130903186);
		Intent intent = getIntent();
		pageRef = intent.getStringExtra("ifeng.page.attribute.ref");
		keyword = intent.getStringExtra("hot_text");
		directSearch = intent.getBooleanExtra("direct_search", false);
		// A direct search counts as the search page from the start; otherwise the page is recorded
		// without an id until the first result arrives in onSuccess.
		pageId = directSearch ? SpecialPageId.srh.toString() : StatisticPageType.noid.toString();
		new PageStatistic.Builder().addID(pageId).addRef(pageRef).addType(StatisticPageType.other).builder().runStatistics();
		hotWordsLayout = (LinearLayout) findViewById(R.id.hotwords_layout);
		historyLayout = (LinearLayout) findViewById(R.id.history_layout);
		noResultView = findViewById(R.id.no_result_view);
		emptyView = findViewById(R.id.empty_view);
		resultList = (ChannelList) findViewById(R.id.result_list);
		// While the adapter holds no items, the list shows emptyView instead of rows.
		resultList.setEmptyView(emptyView);
		resultAdapter = new SearchResultAdapter(this, pageId);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(this);
		// Pull-to-refresh is off because results only change through a new search.
		resultList.setPullRefreshEnable(false);
		hotSearchGrid = (HotSearchGridView) findViewById(R.id.hotsearch_gridview);
		hotWordsGrid = (IfengGridView) findViewById(R.id.hotwords_gridview);
		clearHistoryLayout = (LinearLayout) findViewById(R.id.history_layout_clear);
		clearHistoryLayout.setOnClickListener(this);
		refreshIcon = (ImageView) findViewById(R.id.iv_refresh);
		refreshIcon.setOnClickListener(this);
		findViewById(R.id.ll_refresh).setOnClickListener(this);
		emptyView.setOnTouchListener(new SearchNewsTouchListener(this));
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.setSingleLine(true);
		searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		ImageView searchClear = (ImageView) findViewById(R.id.search_clear);
		viewSwitcher = (ViewSwitcher) findViewById(R.id.viewswitcher);
		// A keyword passed in the Intent is prefilled and fully selected, so typing replaces it,
		// and the clear icon is shown because the field is not empty.
		if (!TextUtils.isEmpty(keyword)) {
			searchInput.setText(keyword);
			searchInput.selectAll();
			searchClear.setVisibility(View.VISIBLE);
		}
		searchInput.setOnEditorActionListener(new SearchNewsEditorActionListener(this));
		searchInput.addTextChangedListener(new SearchNewsTextWatcher(this, searchClear));
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);
		searchClear.setOnClickListener(this);
		// Direct search skips the hot-word screen. Otherwise the keyboard is shown and two
		// requests start: hot words via HotWordsLoadCallback and suggestions via
		// loadHotWords(false).
		if (directSearch) {
			search(keyword);
		} else {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			IfengNewsApp
					.getRequestQueue()
					.addRequest(
							new DataRequest(UrlBuilder.build(ApiUrls.HOT_WORDS_URL), new HotWordsLoadCallback(this), HotWordsBean.class, ResponseParsers
									.hotWordsParser(), false, 258));
			loadHotWords(false);
		}
	}

	/**
	 * URL-encodes the term as UTF-8 and puts it into the search URL format. If encoding or
	 * building throws, the trace is printed and null is returned.
	 */
	private static String buildSearchUrl(String content) {
		String url = null;
		try {
			url = UrlBuilder.build(String.format(ApiUrls.SEARCH_URL_FORMAT, URLEncoder.encode(content, "UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_clear:
				// 点击“清除文字”图标，清除输入框的文字和搜索结果
				keyword = null;
				searchInput.setText(null);
				noResultView.setVisibility(View.GONE);
				// Scroll to the top before clearing, so the emptied list does not keep an old
				// scroll position.
				if (resultAdapter != null && !resultAdapter.isEmpty()) {
					resultList.setSelection(0);
					resultAdapter.clearItems();
				}
				emptyView.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_back:
				// 结束当前界面
				finish();
				break;
			case R.id.history_layout_clear:
				// 收回软键盘
				inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 2);
				if (historyAdapter != null && historyExpanded) {
					hotSearchGrid.setIsDrawLastLine(false);
					clearHistoryLayout.setVisibility(View.GONE);
					historyAdapter.showHiddenItems();
				}
				break;
			case R.id.iv_refresh:
			case R.id.ll_refresh:
				// 点击刷新热词
				if (!NetworkState.isConnected()) {
					ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
					return;
				}
				if (!refreshing) {
					inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 2);
					refreshing = true;
					// One full turn per second around the icon's centre, at constant speed and
					// repeating forever (-1). The spin stops only when stopRefreshAnimation clears
					// it.
					RotateAnimation rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
					rotate.setRepeatCount(-1); // 设置循环次数
					rotate.setDuration(1000); // 每次旋转时长
					rotate.setFillAfter(false);
					rotate.setInterpolator(new LinearInterpolator());
					refreshIcon.startAnimation(rotate);
					// Passing true makes loadHotWords add a timestamp parameter to the request.
					loadHotWords(true);
				}
				break;
			case R.id.btn_search:
				// 点击“搜索”按钮，触发搜索操作
				search(searchInput.getText().toString());
				break;
			case R.id.gridCellView:
			case R.id.search_group: // 热词搜索
				// A grid cell and a search-group row keep their label in different child views, so
				// the child id is picked from the clicked view's own id.
				String searchWord = ((TextView) v.findViewById(v.getId() == R.id.search_group ? R.id.search_group_item_textview : R.id.textView1)).getText().toString();
				search(searchWord);
				searchInput.setText(searchWord);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows with no item, or with an empty document id, are ignored: nothing opens and no read
		// mark is stored.
		SearchResultItemBean resultItem = (SearchResultItemBean) parent.getItemAtPosition(position);
		if (resultItem != null) {
			String documentId = resultItem.getDocumentId();
			if (!TextUtils.isEmpty(documentId)) {
				inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 2);
				Map<String, Object> extras = new HashMap<String, Object>();
				extras.put("extra.com.ifeng.news2.page.ref", pageId);
				extras.put("action.com.ifeng.news2.fromlist.cachepos", "true");
				extras.put("extra.com.ifeng.news2.thumbnail", resultItem.getThumbnail());
				extras.put("title", resultItem.getTitle());
				// Opens the result link with the page ref, thumbnail and title as extras.
				ExtensionIntentLauncher.launchExtensionWithParams(activity, resultItem.getLink(), 8, null, extras);
				// 首次点击时记录为已读
				if (!ReadRecordStore.isRead(documentId)) {
					ReadRecordStore.markRead(documentId);
					TextView tv_title = (TextView) view.findViewById(R.id.news_title);
					if (tv_title != null) tv_title.postDelayed(new ResetTextColorTask(this, tv_title), 100);
				}
			}
		}
	}

	/**
	 * 显示搜索结果
	 * 
	 * @param request
	 */
	@Override
	public final void onSuccess(DataRequest<?, ?, SearchResult> request) {
		SearchResult result = request.getResult();
		// In non-direct mode each success logs a search-page view with the current pageId as ref.
		// pageId is then set to the search id, so a first search from a page with no id logs ref
		// no id, and later searches log the search id as their own ref.
		if (!directSearch) {
			new PageStatistic.Builder().addID(SpecialPageId.srh.toString()).addRef(pageId).addType(StatisticPageType.other).builder().runStatistics();
			pageId = SpecialPageId.srh.toString();
		}
		recordSearchAction(result != null);
		// Old results are cleared before filling. The list is only refreshed and scrolled to the
		// top when fillResults reports that it added items.
		resultAdapter.clearItems();
		// 是否填充成功
		if (resultAdapter.fillResults(result, keyword)) {
			resultAdapter.notifyDataSetChanged();
			resultList.setSelection(0);
			resultList.finishRefresh();
		}
		inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 2);
		// An empty adapter after filling shows the no-result view in place of the empty-input
		// hint.
		if (resultAdapter == null || resultAdapter.isEmpty()) {
			noResultView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			noResultView.setVisibility(View.GONE);
		}
		// Child 1 is the results side of the switcher, as opposed to the hot-word side.
		viewSwitcher.setDisplayedChild(1);
	}

	/**
	 * 记录UE搜索结果数据
	 * 
	 * @param hasResult
	 */
	private void recordSearchAction(boolean hasResult) {
		// Direct searches are not logged as search actions; other searches log "yes" or "no"
		// depending on whether a result came back.
		if (!directSearch) {
			if (!hasResult) {
				new ActionStatistic.Builder().addType(StatisticRecordAction.search).addYn("no").builder().runStatistics();
			} else {
				new ActionStatistic.Builder().addType(StatisticRecordAction.search).addYn("yes").builder().runStatistics();
			}
		}
	}

	@Override
	public final void onFailure(DataRequest<?, ?, SearchResult> request) {
		// A failure is shown like an empty result. The offline toast appears only if the
		// connection is gone, so a server error shows just the no-result view.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 2);
		resultAdapter.clearItems();
		noResultView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		recordSearchAction(false);
		if (!NetworkState.isConnected()) {
			ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
		}
		viewSwitcher.setDisplayedChild(1);
	}

	@Override
	public final void onComplete(DataRequest<?, ?, SearchResult> request) {
		// Closes the progress dialog whatever the outcome.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		SearchResult result = request.getResult();
		// A result that is missing or reports itself empty is stored as null on the request, so
		// code that reads the result later sees one case, null, for both.
		if (result == null || result.isEmpty()) {
			request.setResult(null);
		}
	}

	@Override
	public final void onSearchItemClick(SearchListItem item) {
		// Only result items open the subscription detail screen, taking the category id, name and
		// description. Other SearchListItem types are ignored.
		if (item instanceof SearchResultItemBean) {
			SearchResultItemBean resultItem = (SearchResultItemBean) item;
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 2);
			Intent intent = new Intent(activity, SubscriptionDetailActivity.class);
			intent.putExtra("id", resultItem.getCateid());
			intent.putExtra("name", resultItem.getCatename());
			intent.putExtra("desc", resultItem.getDescription());
			intent.putExtra("ifeng.page.attribute.ref", pageId);
			SearchNewsActivity.this.startActivity(intent);
			overridePendingTransition(2130968584, 2130968587);
		}
	}

	/**
	 * Empty input is ignored. With no connection only the offline toast shows and the keyword
	 * stays unchanged. Otherwise the term is saved, a progress dialog with no cancel option is
	 * shown, and the request is prepared before it is queued.
	 */
	public final void search(String content) {
		if (!TextUtils.isEmpty(content)) {
			if (!NetworkState.isConnected()) {
				ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
				return;
			}
			this.keyword = content;
			progressDialog = ProgressDialog.show(activity, "", getString(2131165258), true);
			// This activity is the request's listener, so the response arrives in onSuccess or
			// onFailure, plus onComplete.
			DataRequest<Object, SearchNewsActivity, SearchResult> request = new DataRequest<Object, SearchNewsActivity, SearchResult>(buildSearchUrl(this.keyword), this, SearchResult.class,
					new SearchResultParser(), false, 257);
			request.prepare();
			IfengNewsApp.getRequestQueue().addRequest(request);
		}
	}

	/**
	 * 继承Activity的方法，结束搜索界面
	 */
	@Override
	public void finish() {
		// 收回软键盘
		inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 2);
		// 检查是否订阅过
		if (resultAdapter.isSubscribed()) {
			// 如果订阅过，则保存订阅列表
			SubscriptionManager.persistAll(activity);
		}
		StatisticUtil.d = true;
		super.finish();
		// The exit transition must be set after super.finish() for it to apply to this close.
		overridePendingTransition(2130968583, 2130968588);
	}

	@Override
	protected void onResume() {
		// StatisticUtil is given the current pageId and page type before the base onResume runs.
		StatisticUtil.f = pageId;
		StatisticUtil.g = StatisticPageType.other.toString();
		super.onResume();
		// Checked and subscribed marks are recomputed on each resume to pick up changes made on
		// other screens.
		resultAdapter.refreshCheckedState();
		if (hotWordsAdapter != null) hotWordsAdapter.refreshChannelStates();
	}

	/**
	 * 加载热词搜索信息
	 */
	private void loadHotWords(boolean refresh) {
		// Loads the suggestion list into a string list through SearchSuggestCallback. With refresh
		// set, "&randomParam=" plus the current millisecond time is appended, so each refresh uses
		// a new URL; for example "...&randomParam=1700000000000".
		IfengNewsApp.getRequestQueue().addRequest(
				new DataRequest(UrlBuilder.build(ApiUrls.SEARCH_SUGGEST_URL) + (refresh ? "&randomParam=" + System.currentTimeMillis() : ""),
						new SearchSuggestCallback(this, refresh), List.class, ResponseParsers.stringListParser(), false, 258));
	}

	public static void startDirectSearch(Context context, String content, String ref) {
		// The first character is dropped as a prefix, so at least two characters are needed for a
		// keyword to remain; for example "Xabc" searches "abc" and "X" starts nothing. The new
		// screen searches at once because direct_search is true.
		if (!TextUtils.isEmpty(content) && content.length() >= 2) {
			String strKeyword = content.substring(1);
			Intent searchBitent = new Intent(context, SearchNewsActivity.class);
			searchBitent.putExtra("direct_search", true);
			searchBitent.putExtra("hot_text", strKeyword);
			searchBitent.putExtra("ifeng.page.attribute.ref", ref);
			context.startActivity(searchBitent);
		}
	}

	// 供外部回调类访问界面状态
	public static EditText getSearchInput(SearchNewsActivity searchActivity) {
		return searchActivity.searchInput;
	}

	/**
	 * Each setter returns its argument so callers can assign and use the value in one expression.
	 */
	public static SearchHistoryAdapter setHistoryAdapter(SearchNewsActivity searchActivity, SearchHistoryAdapter adapter) {
		searchActivity.historyAdapter = adapter;
		return adapter;
	}

	/**
	 * Set by outside callbacks; the history clear row only acts while this is true.
	 */
	public static boolean setHistoryExpanded(SearchNewsActivity searchActivity, boolean expanded) {
		searchActivity.historyExpanded = expanded;
		return expanded;
	}

	public static ViewSwitcher getViewSwitcher(SearchNewsActivity searchActivity) {
		return searchActivity.viewSwitcher;
	}

	public static SearchHistoryAdapter setHotWordsAdapter(SearchNewsActivity searchActivity, SearchHistoryAdapter adapter) {
		searchActivity.hotWordsAdapter = adapter;
		return adapter;
	}

	public static InputMethodManager getInputMethodManager(SearchNewsActivity searchActivity) {
		return searchActivity.inputMethodManager;
	}

	public static HotSearchGridView getHotSearchGrid(SearchNewsActivity searchActivity) {
		return searchActivity.hotSearchGrid;
	}

	public static LinearLayout getClearHistoryLayout(SearchNewsActivity searchActivity) {
		return searchActivity.clearHistoryLayout;
	}

	public static SearchHistoryAdapter getHistoryAdapter(SearchNewsActivity searchActivity) {
		return searchActivity.historyAdapter;
	}

	public static LinearLayout getHotWordsLayout(SearchNewsActivity searchActivity) {
		return searchActivity.hotWordsLayout;
	}

	// 停止刷新图标的旋转
	public static void stopRefreshAnimation(SearchNewsActivity searchActivity) {
		searchActivity.refreshing = false;
		searchActivity.refreshIcon.clearAnimation();
	}

	public static LinearLayout getHistoryLayout(SearchNewsActivity searchActivity) {
		return searchActivity.historyLayout;
	}

	public static SearchHistoryAdapter getHotWordsAdapter(SearchNewsActivity searchActivity) {
		return searchActivity.hotWordsAdapter;
	}

	public static IfengGridView getHotWordsGrid(SearchNewsActivity searchActivity) {
		return searchActivity.hotWordsGrid;
	}
}

/*
 * Shows a two-pane subscription screen: a list of categories beside the columns of the category
 * being shown, which are loaded page by page from a subscription list endpoint. onCreate builds
 * the loadable container and requests the category list with pid "0". onSuccess then wires both
 * lists and puts a "我的" entry with id "-1" at index 0. It then either loads the user's subscribed
 * columns or drops that entry and fetches the first real category. mSubscriptionList, mHeadCount,
 * mPageIndex and mPageAllCounts are shared with the helper listener classes through the static
 * accessors. finish persists changes when mChanged is set and returns the flag to the caller.
 */
package com.tortemex.news2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tortemex.news2.IfengLoadableActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.MySubchannelInfo;
import com.tortemex.news2.bean.SubscriptionCategoryInfo;
import com.tortemex.news2.bean.SubscriptionItem;
import com.tortemex.news2.bean.SubscriptionList;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.UserCreditManager;
import com.tortemex.news2.widget.IfengTop;
import com.tortemex.news2.widget.LoadableViewWrapper;

import unnamed.AppConfig;
import unnamed.ApiUrls;
import unnamed.ResponseParsers;
import unnamed.SubscriptionsListFinisher;
import unnamed.SubscriptionCategoryClickListener;
import unnamed.SubscriptionCategoryOpenListener;
import unnamed.SubscriptionListLoadListener;
import unnamed.SubscriptionListAppendListener;
import unnamed.SubscriptionsLoginScoreCallback;
import unnamed.SubscriptionActionListener;
import unnamed.MySubchannelLoadListener;
import unnamed.SubscriptionCategoryAdapter;
import unnamed.SubscriptionAdapter2;
import unnamed.RetryListener;
import unnamed.SelectionChangeListener;
import unnamed.TimeFormatter;
import unnamed.ScreenUtils;
import unnamed.PreferenceUtil;
import unnamed.SubscriptionManager;
import unnamed.UserAccountPrefs;
import unnamed.DataRequest;
import unnamed.SubscribeActionListener;
import unnamed.LoadableView;

public class SubscriptionsListActivity extends IfengLoadableActivity<SubscriptionList> implements AbsListView.OnScrollListener,RetryListener,SelectionChangeListener,SubscribeActionListener {

	/**
	 * Category list from the first response; null until onSuccess runs, and index 0 may hold the
	 * synthetic "-1" entry.
	 */
	private SubscriptionList mSubscriptionList = null;
	
	private IfengTop mTopBar;
	private LoadableViewWrapper mLoadableView;
	private ImageView mHeaderSettingImgv;
	private ListView mCategoryListv;
	/**
	 * Index into mSubscriptionList's list of the category whose id drives paging and the "-1"
	 * check in onActivityResult; onSubscriptionChanged shifts it when it inserts or removes index
	 * 0, so it keeps naming the same category.
	 */
	private int mHeadCount = 0;
	private ListView mSubscribeListv;
	private LinearLayout mFooterview;
	private SubscriptionCategoryAdapter mListAdapter;
	
	/**
	 * Set by onSelectionChanged or by a child result carrying "changed"; finish persists
	 * subscriptions and reports the flag only through it.
	 */
	private boolean mChanged = false;
	private long mExpireTime = 600000L;
	private String mRefFrom;
	private String mPageType;
	private LinearLayout mContentViewContainer;
	/**
	 * Top bar height in dip, passed to the drag adapter and exposed through getTopOffset.
	 */
	private int mTopBarHeight;
	private SubscriptionAdapter2 mDragAdapter;
	
	/**
	 * 1-based page number written into every URL from buildUrl; mPageAllCounts comes from outside
	 * via setPageCount, and paging stops once mPageIndex reaches it.
	 */
	private int mPageIndex=1;
	private int mPageAllCounts=0;
	
	private int mSelectedPos = 0;
	/**
	 * Latches true once the content list is scrolled past its first row, so the end footer is
	 * never added to a list that was not scrolled; cleared only by clearScrolled.
	 */
	private boolean mShowFooterview = false;

	// Static accessors below let the listener and adapter classes built with this activity read and
	// change its private state.
	public static SubscriptionAdapter2 getDragManager(SubscriptionsListActivity a) { return a.mDragAdapter; }
	public static ListView getSubscribeList(SubscriptionsListActivity a) { return a.mSubscribeListv; }
	public static LinearLayout getFooterView(SubscriptionsListActivity a) { return a.mFooterview; }
	public static SubscriptionList getSubscriptionList(SubscriptionsListActivity a) { return a.mSubscriptionList; }
	public static SubscriptionCategoryAdapter getListAdapter(SubscriptionsListActivity a) { return a.mListAdapter; }
	public static int getHeaderCount(SubscriptionsListActivity a) { return a.mHeadCount; }
	public static void setHeaderCount(SubscriptionsListActivity a, int headCount) { a.mHeadCount = headCount; }
	public static int getSelectedPosition(SubscriptionsListActivity a) { return a.mSelectedPos; }
	public static void setSelectedPosition(SubscriptionsListActivity a, int pos) { a.mSelectedPos = pos; }
	public static void setPageCount(SubscriptionsListActivity a, int count) { a.mPageAllCounts = count; }
	public static void resetPageIndex(SubscriptionsListActivity a) { a.mPageIndex = 1; }
	public static void clearScrolled(SubscriptionsListActivity a) { a.mShowFooterview = false; }
	public static int getTopOffset(SubscriptionsListActivity a) { return a.mTopBarHeight; }
	public static String getPageType(SubscriptionsListActivity a) { return a.mPageType; }
	public static Activity getActivityForRetry(SubscriptionsListActivity a) { return a.activity; }
	public static Activity getActivityForTask(SubscriptionsListActivity a) { return a.activity; }
	public static void fetchColumnFor(SubscriptionsListActivity a, String pid) { a.fetchColumn(pid); }
	public static void reloadSubscribed(SubscriptionsListActivity a) { a.loadSubscribedColumns(); }

	/**
	 * Requests the top-level category list with this activity as listener, so onComplete,
	 * onSuccess and onFailure below handle the response.
	 */
	private void loadInitialData() {
		String url = buildUrl("0");
		IfengNewsApp.getRequestQueue().add(new DataRequest(url, this, SubscriptionList.class, ResponseParsers.subscriptionListParser(), 259));
		mRefFrom = getIntent().getStringExtra("ifeng.page.attribute.ref");
		mPageType = StatisticUtil.StatisticPageType.dl.toString();
	}

	/**
	 * Appends straight onto AppConfig.subscriptionListUrl, so that base must already end with a
	 * query separator; for example, pid "12" on page 2 gives base + "pid=12&page=2&pagesize=20".
	 */
	private String buildUrl(String pid) {
		StringBuilder sb = new StringBuilder();
		sb.append(AppConfig.subscriptionListUrl);
		sb.append("pid=").append(pid);
		sb.append("&page=").append(mPageIndex);
		sb.append("&pagesize=").append(20);
		return sb.toString();
	}

	/**
	 * Joins the ids of subscribed items, e.g. items 5 (subscribed), 7 (not) and 9 (subscribed)
	 * give "5,9", and formats them into mySubchannelUrlFormat.
	 */
	private void loadSubscribedColumns() {
		String url = null;
		if(ApiUrls.subscriptionItems.size() != 0){
			StringBuilder sb = new StringBuilder();
			for (SubscriptionItem si : ApiUrls.subscriptionItems) {
				if (si.isSubscribe()) {
					sb.append(si.getColumnId());
					sb.append(",");
				}
			}
			if (sb.length() > 0) {
				// Drops the trailing comma left by the loop.
				sb.deleteCharAt(sb.length() - 1);
				url = String.format(AppConfig.mySubchannelUrlFormat, sb.toString());
			}
		}
		
		//本地未存储栏目
		if(TextUtils.isEmpty(url)){
			// Expects index 0 to be the "-1" entry and at least one real category after it, which
			// get(0) then returns.
			mSubscriptionList.getList().remove(0);
			SubscriptionManager.setForceSync(false);
			mListAdapter.notifyDataSetChanged();
			fetchColumn(((SubscriptionCategoryInfo) mSubscriptionList.getList().get(0)).getId());
		}else{
			// 259 when the cache manager reports the URL needs refresh, 258 otherwise; fetchColumn
			// and paging make the same choice. The response goes to MySubchannelLoadListener, not
			// to this activity.
			int loadType = IfengNewsApp.getInstance().getHttpManager().getCacheManager().needsRefresh(url) ? 259 : 258;
			IfengNewsApp.getRequestQueue().add(new DataRequest(url, new MySubchannelLoadListener(this), MySubchannelInfo.class, ResponseParsers.mySubchannelParser(), false, loadType));
		}
	}
	
	@Override
	public final void onSuccess(DataRequest<?, ?, SubscriptionList> request) {

		mSubscriptionList = request.getResult();
		SubscriptionCategoryInfo sci = new SubscriptionCategoryInfo();
		sci.setId("-1");
		sci.setName("我的");
		// Index 0 becomes the user's own list; other code recognises it only by the id "-1".
		mSubscriptionList.getList().add(0,sci);
		super.onSuccess(request);
		mHeaderSettingImgv = (ImageView) findViewById(R.id.subscription_setting);
		mHeaderSettingImgv.setVisibility(View.VISIBLE);

		mTopBar = (IfengTop) findViewById(R.id.top_bar);
		mTopBar.setAllContentClickListener(new SubscriptionsListFinisher(this));

		// Inflated once here but attached only by onScrollStateChanged after the last page.
		mFooterview = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.footer_view_subscription, null);
		
		// 栏目列表
		mCategoryListv = (ListView) findViewById(R.id.subscription_category);
		mCategoryListv.setDivider(null);

		// 订阅列表
		mSubscribeListv = (ListView) findViewById(R.id.subscription_content);
		mSubscribeListv.setDivider(null);

		mListAdapter = new SubscriptionCategoryAdapter(this);
		
		mTopBarHeight = ScreenUtils.pxToDip(this, findViewById(R.id.top_bar).getHeight());
		
		mCategoryListv.setAdapter(mListAdapter);
		mCategoryListv.setVerticalScrollBarEnabled(false);
		
		// Set before the branch below; both paths that drop the "-1" entry clear it again.
		SubscriptionManager.setForceSync(true);
		mDragAdapter = new SubscriptionAdapter2(activity, mTopBarHeight, mPageType, this, this);
		// Registered in the shared ApiUrls.subscriptionAdapters; finish removes it.
		ApiUrls.subscriptionAdapters.add(mDragAdapter);
		
		mSubscribeListv.setItemsCanFocus(false);
		mSubscribeListv.setOnScrollListener(this);
		mCategoryListv.setOnItemClickListener(new SubscriptionCategoryClickListener(this));
		mSubscribeListv.setOnItemClickListener(new SubscriptionCategoryOpenListener(this));
		
		// Key=value pairs joined by "$", giving "id=…$ref=…$type=…".
		StringBuilder sb = new StringBuilder();
		sb.append("id=").append(mPageType);
		sb.append("$ref=").append(mRefFrom);
		sb.append("$type=").append(StatisticUtil.StatisticPageType.sub);
		
		getApplicationContext();
		StatisticUtil.sendStatistic(StatisticUtil.StatisticRecordAction.page, sb.toString());
		
		// A logged-in user whose columnFlags entry is true gets subscribed columns at once; a
		// missing or false flag first syncs from the server and lets SubscriptionActionListener
		// continue. Logged-out users lose the "-1" entry and see the first real category.
		if (UserAccountPrefs.getInstance().isLoggedIn()) {
			String uid = UserAccountPrefs.getInstance().getString("uid");
			if (SubscriptionManager.columnFlags.get(uid) != null) {
				if (SubscriptionManager.columnFlags.get(uid)) {
					loadSubscribedColumns();
					return;
				}
			}
			SubscriptionManager.syncFromServer(this, new SubscriptionActionListener(this, uid));
		} else {
			mSubscriptionList.getList().remove(0);
			SubscriptionManager.setForceSync(false);
			mListAdapter.notifyDataSetChanged();
			fetchColumn(((SubscriptionCategoryInfo) mSubscriptionList.getList().get(0)).getId());
		}
	}

	@Override
	public final void onFailure(DataRequest<?, ?, SubscriptionList> request) {
		super.onFailure(request);
	}

	/**
	 * The URL carries the current mPageIndex, not page 1, so callers wanting the first page reset
	 * it with resetPageIndex beforehand.
	 */
	private void fetchColumn(String pid) {
		// 请求列表内容
		String url = buildUrl(pid);
		// 根据是否已有缓存选择加载方式
		int loadType = IfengNewsApp.getInstance().getHttpManager().getCacheManager().needsRefresh(url) ? 259 : 258;
		IfengNewsApp.getRequestQueue().add(new DataRequest(url, new SubscriptionListLoadListener(this), 
				SubscriptionList.class, ResponseParsers.subscriptionListParser(), loadType));
	}
	
	@Override
	public final void onSubscriptionChanged(boolean loginState) {
		
		// On login the "-1" entry is re-added only when missing, and mHeadCount moves up one so it
		// still names the same category.
		if (loginState) {
			if (!((SubscriptionCategoryInfo) mSubscriptionList.getList().get(0)).getId().equals("-1")) {
				SubscriptionCategoryInfo sci = new SubscriptionCategoryInfo();
				sci.setId("-1");
				sci.setName("我的");
				mSubscriptionList.getList().add(0, sci);
				mHeadCount++;
				mListAdapter.notifyDataSetChanged();
			}
		}
		// On logout the "-1" entry goes only when no item is still subscribed; mHeadCount drops by
		// one but never below 0, e.g. 2 becomes 1, and the category now at that index is fetched.
		if (!loginState && ((SubscriptionCategoryInfo) mSubscriptionList.getList().get(0)).getId().equals("-1")) {
			int subCounts = 0;
			for (SubscriptionItem si : ApiUrls.subscriptionItems) {
				subCounts = si.isSubscribe() ? ++subCounts : subCounts;
			}
			if (subCounts == 0) {
				mSubscriptionList.getList().remove(0);
				if (mHeadCount != 0) {
					mHeadCount--;
				}
				mListAdapter.notifyDataSetChanged();
				fetchColumn(((SubscriptionCategoryInfo) mSubscriptionList.getList().get(mHeadCount)).getId());
			}
		}
	}

	@Override
	public final void onComplete(DataRequest<?, ?, SubscriptionList> request) {
		// A null result or a status other than "1" is cleared and the base onComplete is skipped.
		if (request.getResult() == null || !"1".equals(request.getResult().getStatus())) {
			request.setResult(null);
		} else {
			super.onComplete(request);
		}
	}

	@Override
	public void finish() {
		// Unregisters the adapter added in onSuccess before the activity goes.
		ApiUrls.subscriptionAdapters.remove(mDragAdapter);
		if (mChanged) {
			SubscriptionManager.hasChanges = true;
			SubscriptionManager.persistAll(activity);
		}

		Intent data = new Intent();
		data.putExtra("changed", mChanged);
		setResult(Activity.RESULT_OK, data);
		// A zmt referrer sets zmtRefreshNeeded; any other referrer, null included, sets
		// refreshNeeded.
		if (StatisticUtil.StatisticPageType.zmt.toString().equals(mRefFrom)) {
			StatisticUtil.zmtRefreshNeeded = true;
		} else {
			StatisticUtil.refreshNeeded = true;
		}
		
		super.finish();
		// Runs after super.finish so this exit animation replaces the default one.
		overridePendingTransition(R.anim.no_anim, R.anim.anim2right_out);
	}

	@Override
	public final LoadableView getLoadableView() {
		return mLoadableView;
	}

	@Override
	public final void onSelectionChanged() {
		mChanged = true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Request and result code 101: login credit is sent only if no score time is stored or it
		// is not today, and the added flag is false; the categories are then reloaded from
		// scratch.
		if (requestCode == 101 && resultCode == 101) {
			long currentTime = PreferenceUtil.getLong(activity, "loginScroeTimeKey", -1l);
			boolean isFirstScore = PreferenceUtil.getBoolean(activity, "loginScroeAddedKey", false);
			if ((currentTime == -1l || !TimeFormatter.isToday(currentTime)) && !isFirstScore) {
				
				UserCreditManager.sendUserCredit(this, new SubscriptionsLoginScoreCallback(this), null, UserCreditManager.CreditType.addbyLogin);
			}
			loadInitialData();
		}
		if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
			// A missing extra defaults to true, so a result without "changed" still counts as a
			// change.
			if (data != null && data.getBooleanExtra("changed", true)) {
				mChanged = true;
			}
			// Guards against a result arriving before the category list has loaded.
			if (mSubscriptionList == null || mSubscriptionList.getList() == null || mSubscriptionList.getList().size() <= 0) {
				return;
			}
			// Subscribed columns are reloaded, with sync forced, only while the shown category is
			// the "-1" entry.
			if (((SubscriptionCategoryInfo) mSubscriptionList.getList().get(mHeadCount)).getId().equals("-1")) {
				SubscriptionManager.setForceSync(true);
				loadSubscribedColumns();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContentViewContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.activity_subscription, null);

		// The loadable wrapper goes into the container before setContentView; the category
		// response later reaches onSuccess, which finds the list views.
		mLoadableView = new LoadableViewWrapper(this, LayoutInflater.from(activity).inflate(R.layout.view_loadable, null));
		mContentViewContainer.addView(mLoadableView,new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.MATCH_PARENT));
		mLoadableView.setOnRetryListener(this);

		this.setContentView(mContentViewContainer);

		loadInitialData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Both setOnRetryListener overloads are cleared, with the null cast to pick each one.
		mLoadableView.setOnRetryListener((RetryListener) null);
		mLoadableView.setOnRetryListener((View.OnClickListener) null);
		mLoadableView.removeAllViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		IfengNewsApp.getInstance().getHttpManager().cancelAll(this);
	}
	
	@Override
	protected void onResume() {
		StatisticUtil.currentPageId = StatisticUtil.StatisticPageType.dl.toString();
		StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.sub.toString();
		super.onResume();
	}
	
	@Override
	public void onRetry(View view) {
		// Shows the loading state first, then repeats the category request.
		mLoadableView.showLoading();
		loadInitialData();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if(!mShowFooterview && firstVisibleItem > 0){
			mShowFooterview = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Acts on every scroll state change while the last row is visible. For example, with
		// mPageAllCounts 3 it fetches pages 2 and then 3, appended by
		// SubscriptionListAppendListener, and only after that adds the footer.
		if (view.getLastVisiblePosition() == view.getCount() - 1) {
			if (mPageIndex < mPageAllCounts) {
				mPageIndex++;
				String url = buildUrl(((SubscriptionCategoryInfo)mSubscriptionList.getList().get(mHeadCount)).getId());
				int loadType = IfengNewsApp.getInstance().getHttpManager().getCacheManager().needsRefresh(url) ? 259 : 258;
				IfengNewsApp.getRequestQueue().add(new DataRequest(url, new SubscriptionListAppendListener(this), 
						SubscriptionList.class, ResponseParsers.subscriptionListParser(), loadType));
			}else{
				// The footer count check keeps the footer from being added twice.
				if (mSubscribeListv.getFooterViewsCount() == 0 && mShowFooterview) {
					mSubscribeListv.addFooterView(mFooterview);
				}
			}
		}
	}
}

package com.tortemex.news2.fragment;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.AppBaseActivity;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelListUnit;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.LoadableViewWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.AppLogger;
import unnamed.BaseListFragment;
import unnamed.ChannelLoadListener;
import unnamed.ChannelLoadRunnable;
import unnamed.DataRequest;
import unnamed.FileUtils;
import unnamed.ForegroundListener;
import unnamed.ItemClickHandler;
import unnamed.LoadableView;
import unnamed.LoadingClearRunnable;
import unnamed.LogUtil;
import unnamed.ManualRefreshListener;
import unnamed.Md5Util2;
import unnamed.NetworkState;
import unnamed.PreferenceUtil;
import unnamed.RecommendChannelAdapter;
import unnamed.RecommendHandler;
import unnamed.RefreshButtonClickListener;
import unnamed.RefreshResetRunnable;
import unnamed.RefreshShowRunnable;
import unnamed.ResponseParsers;
import unnamed.RetryListener;
import unnamed.ScreenUtil;
import unnamed.UrlBuilder;

/*
 * 推荐栏目
 */
public class RecommendChannelFragment extends BaseListFragment<ChannelListUnit> implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ForegroundListener {

	/** 城市名 */
	public static String city = null;

	/**
	 * null counts as empty, as do an empty String, an empty Collection, a File that does not exist
	 * and a zero-length int[]. Any other non-null object counts as non-empty.
	 */
	public static boolean isEmpty(final Object object) {
		boolean res = true;
		if (object != null) {
			if (object instanceof String) {
				res = TextUtils.isEmpty((String) object);
			} else if (object instanceof Collection<?>) {
				res = (((Collection<?>) object).size() > 0 ? false : true);
			} else if (object instanceof File) {
				res = (((File) object).exists() ? false : true);
			} else if (object instanceof int[]) {
				res = (((int[]) object).length > 0 ? false : true);
			} else {
				res = false;
			}
		}
		return res;
	}

	/** 是否首次展示栏目 */
	private boolean firstResumed = false;
	/** 计时器 */
	private Handler handler = new RecommendHandler(this, Looper.getMainLooper());
	/** adapter */
	private RecommendChannelAdapter adapter;
	/** items列表数据 */
	private ArrayList<ChannelItemBean> items = new ArrayList<ChannelItemBean>();
	private Channel channel;
	/** 返回顶部按钮键 */
	private ImageView topButton;
	/** 总体布局 */
	private LoadableViewWrapper loadableWrapper;
	private ChannelList channelList;
	/** loading中 */
	private boolean loading;
	/**
	 * 是否必须加载网络数据
	 */
	private boolean mustLoadOnline = false;
	/** 频道页是否需要重新加载 */
	private boolean mustLoadPage = false;
	/** listView显示view */
	private View tipView;
	private TextView tipText;
	/*** 滚动时计算刷新按钮透明度所用的变量 */
	private int alpha = 255, lastFirstVisible = Integer.MIN_VALUE, lastTop = 0;

	private boolean firstTipShown;
	private ChannelListUnit cacheUnit = new ChannelListUnit();
	private String getCacheFilePath() {
		// Each channel gets its own cache file, named by md5Half of its channel URL.
		return "/data/data/com.tortemex.news2//" + Md5Util2.md5Half(channel.getChannelUrl());
	}
	private ManualRefreshListener scrollHandler = new ManualRefreshListener(this);
	private boolean pullDownMode = true;

	private RefreshMode refreshMode = RefreshMode.PULLDOWN;

	/** 下拉刷新标识 */
	private boolean needRefresh = false;

	/**
	 * The first page uses recommendUrlFormat; later loads use the channel URL. City is appended
	 * after UrlBuilder.buildUrl, so it is always the last parameter.
	 */
	private String buildRequestUrl(int count, boolean first) {
		String url = null;
		if (first) {
			url = String.format(ApiUrls.recommendUrlFormat, ApiUrls.userId, count);
		} else {
			url = channel.getChannelUrl() + "?userId=" + ApiUrls.userId + "&count=" + count;
		}
		url = UrlBuilder.buildUrl(t, url);
		if (!TextUtils.isEmpty(city)) {
			url += "&city=" + city;
		}
		if(AppLogger.devMode){
			AppLogger.logDebug(this,url);
		}
		LogUtil.d(url);
		return url;
	}

	/**
	 * Builds records like "type=<abbr>$id=<statistic>$pty=<ch>$rfnum=<n>". n is 0 when the list is
	 * null.
	 */
	private void reportStatistic(RefreshType type, List<ChannelItemBean> items) {
		StringBuilder builder = new StringBuilder();
		int size = (items != null ? items.size() : 0);
		builder.append("type=").append(type.getAbbreviation());
		builder.append("$id=").append(channel != null ? channel.getStatistic() : StatisticPageType.rcmd);
		builder.append("$pty=").append(StatisticPageType.ch);
		builder.append("$rfnum=").append(size);
		StatisticUtil.addRecord(StatisticRecordAction.action, builder.toString());
	}

	/**
	 * Only messages 100, 200, 300 and 500 are cleared; message 400 from pullDownRefresh stays
	 * queued.
	 */
	private void removeLoadMessages() {
		if (handler != null) {
			handler.removeMessages(100);
			handler.removeMessages(200);
			handler.removeMessages(300);
			handler.removeMessages(500);
		}
	}

	/**
	 * An empty list is never cached. The list passed in is trimmed in place to its first 100
	 * items, e.g. 130 items lose indexes 100 to 129. Write errors are swallowed.
	 */
	private void saveCache(ArrayList<ChannelItemBean> items) {
		if (isEmpty(items)) {
			return;
		}
		// Removes from the end so earlier indexes do not shift.
		for (int i = items.size() - 1; i >= 100; i--) {
			items.remove(i);
		}
		cacheUnit.getItem().clear();
		cacheUnit.getItem().addAll(items);
		try {
			File cacheFile = new File(getCacheFilePath());
			if (!cacheFile.exists()) {
				cacheFile.createNewFile();
			}
			FileUtils.writeSerializable(cacheFile, cacheUnit);
		} catch (Exception e) {
		}
	}

	private void saveRecommendPauseTime() {
		if (t != null) {
			// pullDownRefresh compares against this time to apply its 10-minute and 1-hour rules.
			PreferenceUtil.putLong(t, "recomment_pause_time", System.currentTimeMillis());
		}
	}

	/**
	 * 请求推荐首页数据
	 */
	public static void loadFirstRecommend(RecommendChannelFragment fragment) {
		// Requests 6 items from the first-page URL, with cache type 257 as in loadOnline.
		fragment.saveRecommendPauseTime();
		DataRequest<String, Object, ChannelListUnit> request = new DataRequest<String, Object, ChannelListUnit>(fragment.buildRequestUrl(6, true), new ChannelLoadListener(fragment), ChannelListUnit.class, ResponseParsers.channelListUnitParser(), false,
				257, false);
		request.setTag(fragment.requestTag);
		request.prepare();
		IfengNewsApp.getRequestQueue().add(request);
	}

	@Override
	public final LoadableView getLoadableView() {
		return loadableWrapper;
	}

	@Override
	public final Class<ChannelListUnit> getDataClass() {
		return ChannelListUnit.class;
	}

	/**
	 * 清除刷新标记
	 */
	public final void clearRefreshFlag() {
		needRefresh = false;
	}

	/**
	 * 创建视图
	 */
	@Override
	public final void initViews() {
		super.initViews();
		RelativeLayout relativeLayout = new RelativeLayout(t);
		loadableWrapper = new LoadableViewWrapper(t, relativeLayout);
		loadableWrapper.setOnRetryListener(this);
		// 列表
		channelList = new ChannelList(t, null, 0);
		adapter = new RecommendChannelAdapter(this, t);
		adapter.setItems(items);
		channelList.setAdapter(adapter);
		channelList.setListProgress((NewsMasterFragmentActivity) t);
		channelList.bindPager(getPageLoader());
		channelList.setTriggerMode(0);
		channelList.setListViewListener(this);
		channelList.loadDimensions(IfengNewsApp.getInstance().getDisplayMetrics2());
		channelList.setOnScrollListener(this);
		channelList.setOnItemClickListener(this);
		relativeLayout.addView(channelList, new RelativeLayout.LayoutParams(-1, -1));
		// 首次加载提示view
		tipView = LayoutInflater.from(t).inflate(R.layout.refresh_tip_view, null);
		tipText = (TextView) tipView.findViewById(R.id.text);
		int version = ScreenUtil.getScreenWidth(t);
		if ("GT-N7000".equals(Build.MODEL) || version < 720) {
			tipText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		}
		tipView.setVisibility(View.GONE);
		tipText.setGravity(Gravity.CENTER_HORIZONTAL);
		relativeLayout.addView(tipView, new AbsListView.LayoutParams(-1, -2));
		View topView = View.inflate(t, R.layout.channel_top_button, null);
		topButton = (ImageView) topView.findViewById(R.id.ic_refresh);
		topView.setOnClickListener(new RefreshButtonClickListener(this));
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		relativeLayout.addView(topView, layoutParams2);
	}

	/**
	 * 栏目显示，请求数据
	 */
	@Override
	public final void onChannelVisible() {
		if (firstResumed == false) {
			firstResumed = true;
			NewsMasterFragmentActivity.isChannelListUpdated = true;
		}
		// mustLoadOnline is set after the request is queued. When this load completes, the
		// new-item tip can then show.
		loadOnline(false);
		mustLoadOnline = true;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		// The same wrapper is returned every time. It is detached from its old parent first, or
		// adding it to a new one throws IllegalStateException.
		if (loadableWrapper.getParent() != null) {
			((ViewGroup) loadableWrapper.getParent()).removeView(loadableWrapper);
		}
		return loadableWrapper;
	}

	/**
	 * 加载成功
	 */
	@Override
	public final void onLoadComplete(final DataRequest<?, ?, ChannelListUnit> request) {
		if(AppLogger.devMode)AppLogger.logDebug(this,"loadComplete:"+request);
		if (t == null) {
			return;
		}
		// 是否第一次弹出mask
		if (firstTipShown == false) {
			firstTipShown = true;
			AppBaseActivity.showOverlay(t, 2131296494, R.drawable.ic_overlay_recommend,"first_recomment");
		}
		removeLoadMessages();
		ChannelListUnit result = request.getResult();
		// The request's result is emptied once its items are copied, so it keeps no reference to
		// them.
		ArrayList<ChannelItemBean> list = (ArrayList<ChannelItemBean>) result.getItem().clone();
		result.getItem().clear();
		// 标记新刷新的项目数
		int startPullDownIndex = list.size();
		// mustLoadOnline is captured now because it is reset to false below.
		boolean flag = mustLoadOnline;
		items.addAll(0, list);

		// Cache type 256 marks the disk-cache load from pullDownRefresh. Those results skip
		// refresh handling, cache saving and the tip.
		if (request.getCacheType() != 256 && t != null) {
			if (startPullDownIndex != 0) {
				adapter.setHeaderPosition(startPullDownIndex);
			}
			channelList.stopRefresh();
			channelList.setSelection(0);
			// 缓存
			saveCache(items);
			if (startPullDownIndex > 0 && flag) { // 有新刷到的数据，且mustLoadOnline为true
				tipView.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(t, R.anim.mark_visible);
				tipView.startAnimation(animation);
				// The tip text is toast1, then the new item count, then toast2.
				tipText.setText(a(R.string.recommend_refresh_toast1) + startPullDownIndex + a(R.string.recommend_refresh_toast2));
				tipView.setOnClickListener(null);
			} else if (startPullDownIndex == 0 && !firstPage && !pullDownMode) {// 无刷到的更多数据
				tipView.setOnClickListener(null);
				tipView.setVisibility(View.VISIBLE);
				Animation anime = AnimationUtils.loadAnimation(t, R.anim.mark_visible);
				tipView.startAnimation(anime);
				tipText.setText(a(R.string.recommend_refresh_toast5));
				channelList.setRefreshTime(ApiUrls.getRefreshTime());
				tipView.setOnClickListener(null);
			} else {
				tipView.setVisibility(View.GONE);
			}
		}
		mustLoadOnline = false;
		super.onLoadComplete(request);
		adapter.notifyDataSetChanged();
		// Message 200 is re-armed for 10 minutes (600000 ms) after every completion.
		// removeLoadMessages above keeps it to one pending copy.
		handler.sendEmptyMessageDelayed(200, 600000L);
		if (tipView.getVisibility() == View.VISIBLE) {
			handler.sendEmptyMessageDelayed(100, ApiUrls.tipShowDuration);
		}

	}

	public final void setRefreshMode(RefreshMode mode) {
		this.refreshMode = mode;
	}

	@Override
	public final boolean loadPage(int totalItemNum, int currentLastPage) {
		super.loadPage(totalItemNum, currentLastPage);
		return false;
	}

	public final void updateTopAlpha(int delta) {
		// Clamped to [50, 255]; e.g. alpha 100 with delta -80 gives 50.
		alpha = Math.max(50, Math.min(255, alpha + delta));
		topButton.setAlpha(alpha);
	}

	/**
	 * 出现错误重试
	 */
	@Override
	public void onRetry(View view) {
		// With mustLoadPage true, pullDownRefresh(false) posts RefreshShowRunnable regardless of
		// pause time.
		mustLoadPage = true;
		loadableWrapper.showLoading();
		pullDownRefresh(false);
	}

	/**
	 * 加载失败
	 */
	@Override
	public final void onLoadFail(DataRequest<?, ?, ChannelListUnit> request) {
		if(AppLogger.devMode)AppLogger.logDebug(this,"loadFail:"+request);
		if (t == null) {
			return;
		}
		removeLoadMessages();
		handler.sendEmptyMessageDelayed(200, 600000L);
		// When reading the disk cache fails while online, the fragment falls back to a pull-down
		// network load.
		if (request.getCacheType() == 256 && NetworkState.isConnected()) {
			channelList.showRefreshing();
			loadOnline(true);
			needRefresh = true;
		} else {
			super.onLoadFail(request);
			mustLoadOnline = false;
			channelList.stopRefresh();
		}
	}

	/**
	 * 数据解析后的处理
	 */
	@Override
	public final void onDataParsed(DataRequest<?, ?, ChannelListUnit> request) {
		ChannelListUnit unit = request.getResult();
		if (unit == null) {
			return;
		}
		// If nothing arrived and nothing is shown, the result is nulled.
		if (isEmpty(unit.getItem()) && isEmpty(items)) {
			request.setResult(null);
			return;
		}
		ArrayList<ChannelItemBean> item = unit.getItem();
		if (item != null && item.size() > 0) {
			Iterator<ChannelItemBean> iterator = item.iterator();
			while (iterator.hasNext()) {
				ChannelItemBean bean = iterator.next();
				// featureIndex items get the current time as their id, so they survive the check
				// below. Other items with no id are removed.
				if ("featureIndex".equals(bean.getType())) {
					bean.setDocumentId("" + System.currentTimeMillis());
					continue;
				}
				if (isEmpty(bean.getDocumentId())) {
					iterator.remove();
				}
			}
		}
		int loadType = request.getLoadType();
		// Load type 512 marks every item "other". Type 513 marks them arf after a pull-down and
		// mrf otherwise. Other load types leave blt unchanged.
		if (loadType == 512) {
			for (ChannelItemBean bean : item) {
				bean.setBlt(ChannelItemBean.BLT_TYPE.other.toString());
			}
		} else if (loadType == 513) {
			ChannelItemBean.BLT_TYPE type = needRefresh ? ChannelItemBean.BLT_TYPE.arf : ChannelItemBean.BLT_TYPE.mrf;
			for (ChannelItemBean bean : item) {
				bean.setBlt(type.toString());
			}
		}
		// The new items are checked against the shown ones only when both lists have entries.
		if (!isEmpty(items) && !isEmpty(item)) {
			filterDuplicates(item, items);
		}
		// Load type 512 is never reported. The click modes report once and then fall back to
		// PULLDOWN.
		if (request.getLoadType() != 512) {
			switch (refreshMode) {
				case CLICK:
					reportStatistic(RefreshType.click, item);
					refreshMode = RefreshMode.PULLDOWN;
					break;
				case CLICK_BUTTON:
					reportStatistic(RefreshType.click_button, item);
					refreshMode = RefreshMode.PULLDOWN;
					break;
				case PULLDOWN:
					reportStatistic(RefreshType.pulldown, item);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public final void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);
		Bundle args = h;
		channel = (Channel) args.get("extra.com.ifeng.news.channel");
		// city is static, so this read is shared by every instance.
		city = PreferenceUtil.getString(t, "city", null);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		ChannelItemBean selectedItem = (ChannelItemBean) parent.getItemAtPosition(pos);
		ItemClickHandler.bindItemClick(t, selectedItem, (TextView) view.findViewById(R.id.news_title),channel,view);

	}

	/**
	 * 滚动时更改刷新按钮透明度
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (channelList.getAdapter() == null) {
			return;
		}
		View first = channelList.getChildAt(0);
		if (first == null) {
			return;
		}
		if (lastFirstVisible == Integer.MIN_VALUE) {
			lastFirstVisible = firstVisibleItem;
		}
		int top = first.getTop();
		// A different first row resets the baseline, so tops of different rows are never compared.
		if (lastFirstVisible != firstVisibleItem) {
			lastFirstVisible = firstVisibleItem;
			lastTop = top;
		}
		if (top != lastTop) {
			// Moving by a full list height changes alpha by 205, the width of [50, 255]. E.g.
			// height 1000 and a move of -100 gives -20.5, truncated to -20.
			updateTopAlpha((int) ((float) (top - lastTop) / channelList.getHeight() * 205f));
			lastTop = top;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 0 is SCROLL_STATE_IDLE, so the next scroll starts a new baseline.
		if (scrollState == 0) {
			lastFirstVisible = Integer.MIN_VALUE;
		}
	}

	/** 加载数据 */
	@Override
	public final void pullDownRefresh(boolean force) {
		if(AppLogger.devMode)AppLogger.logDebug(this,"pullDownRefresh:"+force);
		// 缓存加载
		if (isEmpty(items) && !isEmpty(loadableWrapper)) {
			DataRequest<Object, Object, ChannelListUnit> request;
			ChannelListUnit cache = null;
			request = new DataRequest<Object, Object, ChannelListUnit>(buildRequestUrl(15, false), this, ChannelListUnit.class, ResponseParsers.channelListUnitParser(), false, 256, false);
			try {

				// The request is never queued. Its result is the disk cache, or null if the read
				// fails, and it is delivered through the handler.
				cache = (ChannelListUnit) FileUtils.readObject(getCacheFilePath());

			} catch (Exception e) {
			}
			request.setResult(cache);
			handler.post(new ChannelLoadRunnable(this, request));
			if(AppLogger.devMode)AppLogger.logDebug(this,"loadCache:"+cache);
		} else {
			// 无网络或正在加载
			if (!NetworkState.isConnected() || loading) {
				return;
			}
			// 下拉刷新
			loading = true;
			handler.sendEmptyMessageDelayed(400, 1000);
			// 刷新中禁止点击
			tipView.setOnClickListener(null);
			// mustLoadPage is copied before being reset at the end of this branch.
			boolean mustLoadPage = this.mustLoadPage;// 频道页是否重新加载
			if(AppLogger.devMode)AppLogger.logDebug(this,"foregroundRecommendChannel:mustLoadOnline-" + force + " mustLoadPage-" + mustLoadPage);
			if (t != null) {
				if (force) { // 下拉刷新，重置定时器
					handler.postDelayed(new RefreshResetRunnable(this), 300);
				} else {
					long recommendPauseTime = PreferenceUtil.getLong(t, "recomment_pause_time", 0);
					long pauseTimeLast = System.currentTimeMillis() - recommendPauseTime;
					// With no stored pause time, the default 0 makes the elapsed time huge, so the
					// 1-hour branch is taken.
					if (pauseTimeLast > 3600000 || mustLoadPage) {
						// 1,停留时间离上次获得焦点时间大于1小时--自动刷新
						// 3,频道页重新加载时
						handler.postDelayed(new RefreshShowRunnable(this), 300);
					} else if (pauseTimeLast > 600000) {
						// 2,停留时间大于10分钟--继续挂载
						handler.postDelayed(new LoadingClearRunnable(this), 300);
					}
				}
			}
			this.mustLoadPage = false;
		}
	}

	/**
	 * 上下拉请求数据
	 */
	public final void loadOnline(boolean pullDown) {
		// A pull-down requests 15 items; otherwise 6 are requested.
		DataRequest<String, Object, ChannelListUnit> request = new DataRequest<String, Object, ChannelListUnit>(buildRequestUrl(pullDown ? 15 : 6, false), this, ChannelListUnit.class, ResponseParsers.channelListUnitParser(), false,
				257);
		request.setTag(requestTag);
		request.prepare();
		IfengNewsApp.getRequestQueue().add(request);
		pullDownMode = pullDown;
		if (pullDown) {
			needRefresh = true;
			mustLoadOnline = true;
		} else {
			needRefresh = false;
		}
		saveRecommendPauseTime();
		if (AppLogger.devMode)
			AppLogger.logDebug(this, "loadOnline:" + pullDown);
	}

	@Override
	public final void t() {
		super.t();
		// Casting null picks each overload, so both retry listeners are cleared.
		loadableWrapper.setOnRetryListener((RetryListener) null);
		loadableWrapper.setOnRetryListener((View.OnClickListener) null);
		channelList.setOnItemClickListener(null);
		channelList.setListViewListener(null);
		channelList.setListProgress(null);
		channelList.setOnScrollListener(null);
		if (tipView != null) {
			tipView.setOnClickListener(null);
			ViewParent parent = tipView.getParent();
			if (parent != null) {
				ViewGroup vParent = (ViewGroup) parent;
				vParent.removeView(tipView);
			}
		}
		loadableWrapper.removeAllViews();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}


	public static ChannelList getChannelList(RecommendChannelFragment fragment) {
		return fragment.channelList;
	}

	public static Handler getHandler(RecommendChannelFragment fragment) {
		return fragment.handler;
	}

	public static boolean setMustLoadOnline(RecommendChannelFragment fragment, boolean mustLoadOnline) {
		fragment.mustLoadOnline = mustLoadOnline;
		return mustLoadOnline;
	}

	public static boolean setLoading(RecommendChannelFragment fragment, boolean loading) {
		fragment.loading = loading;
		return loading;
	}

	public static boolean isLoading(RecommendChannelFragment fragment) {
		return fragment.loading;
	}

	public static boolean isMustLoadOnline(RecommendChannelFragment fragment) {
		return fragment.mustLoadOnline;
	}

	public static View getTipView(RecommendChannelFragment fragment) {
		return fragment.tipView;
	}

	public static TextView getTipText(RecommendChannelFragment fragment) {
		return fragment.tipText;
	}

	public static ManualRefreshListener getScrollHandler(RecommendChannelFragment fragment) {
		return fragment.scrollHandler;
	}

	public static Channel getChannel(RecommendChannelFragment fragment) {
		return fragment.channel;
	}

	public static void markNeedRefresh(RecommendChannelFragment fragment) {
		fragment.needRefresh = true;
	}

	public static void clearHandlerMessages(RecommendChannelFragment fragment) {
		fragment.removeLoadMessages();
	}

	public static void loadFromNetwork(RecommendChannelFragment fragment) {
		fragment.loadOnline(false);
	}

	/**
	 * How the next refresh was started; its statistic is reported under the matching RefreshType.
	 */
	public enum RefreshMode {
		CLICK, CLICK_BUTTON, PULLDOWN
	}
}

/*
 * Shows one news channel as a paged, pull-to-refresh list and keeps its headers, prompts, ads and
 * video playback in step with the loaded data. b() reads the channel from h and then builds the
 * views in initViews, which onCreateView later returns, so initViews must run first. Page loads go
 * from loadPage, onRefresh or loadOnline into DataRequests that name this fragment as listener;
 * onDataParsed prunes each result before onLoadComplete or onLoadFail acts on it. Helper objects
 * are built with this fragment as argument, and ConfigLoadCallback, for one, writes the pull
 * prompts back into its fields.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.SearchNewsActivity;
import com.tortemex.news2.activity.SplashActivity;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.ConfigurationInfo;
import com.tortemex.news2.bean.ConfigurationInfo.PullPrompt;
import com.tortemex.news2.bean.HotWordsBean;
import com.tortemex.news2.bean.StockBean;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelListUnit;
import com.tortemex.news2.channel.entity.ChannelListUnits;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.plutus.android.view.VideoAdController;
import com.tortemex.news2.plutus.android.view.VideoAdPlayer;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;
import com.tortemex.news2.util.ChannelPositionAds;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.PhotoModeUtil.PhotoMode;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.HeadImage;
import com.tortemex.news2.widget.IfengAdsLayout;
import com.tortemex.news2.widget.IfengChannelHeader;
import com.tortemex.news2.widget.LoadableViewWrapper;
import com.tortemex.news2.widget.SingleLineTextView;
import com.tortemex.news2.widget.StockChannelHeader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChannelFragment extends BaseListFragment<ChannelListUnits> implements
		View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, Loadable,
		ForegroundListener {
	/**
	 * Set in b() from h before initViews runs, and read throughout for the channel name, URL and
	 * ad sites, so it must not be null after that.
	 */
	Channel channel;
	/**
	 * Adapter over itemBeans, created in initViews; load() and onLoadComplete need initViews to
	 * have run first.
	 */
	ChannelItemAdapter listAdapter;
	/**
	 * Flips to true once, on the first refresh or the first load past page 1, and that flip also
	 * sets NewsMasterFragmentActivity.isChannelListUpdated; nothing here resets it.
	 */
	private boolean loadMoreStarted = false;
	/**
	 * Tracks whether headImage is currently a list header, so onLoadComplete adds or removes it
	 * only when the state actually changes.
	 */
	private boolean headLineVisible = true;
	/**
	 * Starts true; onLoadComplete clears it when it first asks for ad positions on a page-1 load
	 * without cache, and only once it is false does that method fill ad slots into page-1 items.
	 */
	public boolean adPositionPending = true;

	/**
	 * Both are set by ConfigLoadCallback from the configuration, and null means no prompt; the
	 * pull-down one is counted on each refresh, the pull-up one on each later page.
	 */
	protected PullPrompt pulldownPrompt;
	protected PullPrompt pullupPrompt;
	
	/**
	 * Row whose video ad was last clicked, paired with its adapter position; releaseVideoAd stops
	 * that player and forgets the row.
	 */
	private View playingVideoView;
	private int playingVideoPosition;

	/**
	 * Latest parsed response: unit 0 holds the page's items, and a second unit, when present,
	 * holds the headline items for headImage.
	 */
	ChannelListUnits channelListUnits = new ChannelListUnits();
	ChannelListUnit headLineUnit = new ChannelListUnit();
	/**
	 * The same list object is given to listAdapter, so changes show after notifyDataSetChanged;
	 * page-1 loads empty it, and later pages are passed through filterDuplicates against it.
	 */
	ArrayList<ChannelItemBean> itemBeans = new ArrayList<ChannelItemBean>();

	/**
	 * Runs delayed tasks on the main looper; t() drops pending callbacks and sets it to null, so
	 * nothing may be posted after that.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * Outer view returned by onCreateView, wrapping either channelList or, for the main channel, a
	 * RelativeLayout that also holds the prompt window and the ads layout.
	 */
	private LoadableViewWrapper loadableView;

	ChannelList channelList;
	/**
	 * Nothing in this class assigns it, so each use here first checks it for null.
	 */
	ChannelPositionAds channelPositionAds;
	/** Set when the ad positions could not be loaded. */
	boolean adFailed;
	HeadImage headImage;
	private View searchHeaderView;
	private IfengChannelHeader channelHeader;
	StockChannelHeader stockHeader;
	LazyTaskExecutor statisticsHelper;

	private TextView pullPromptText;
	private IfengAdsLayout adsLayout;
	/**
	 * Sent to the search screen as hot_text when the search header is clicked; it is not written
	 * in this class.
	 */
	String hotWord;

	/**
	 * The first callback takes replies to loadAdPositions, the second the ad-refresh requests that
	 * onLoadComplete sends for page 1.
	 */
	private AdCallback<List<PlutusBean>> adPositionCallback = new ChannelAdListener(
			this);
	private AdCallback<ArrayList<PlutusBean>> adRefreshCallback = new PlutusAdListener2(this);
	Comparator<AdMaterial> adMaterialComparator = new AdMaterialIndexComparator(this);

	@Override
	public final LoadableView getLoadableView() {
		return loadableView;
	}

	@Override
	public final Class<ChannelListUnits> getDataClass() {
		return ChannelListUnits.class;
	}

	/**
	 * Asks for ad positions only when ChannelAdUtils allows it for this channel's name, with the
	 * position string also taken from the name.
	 */
	private void loadAdPositions() {
		if (ChannelAdUtils.shouldLoad(channel.getChannelName())) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("select", "adPositions");
			params.put("position", ChannelAdUtils.getAdsPosition2(channel.getChannelName()));
			AdHelper.requestAds(params, adPositionCallback);
		}
	}

	/**
	 * Stops the video ad of the remembered row, if any; the row is forgotten whether or not a
	 * controller exists, so a second call does nothing.
	 */
	public final void releaseVideoAd() {
		if (playingVideoView != null) {
			VideoAdPlayer player = (VideoAdPlayer) playingVideoView.findViewById(R.id.video_view);
			playingVideoView = null;
			VideoAdController controller = player.getController();
			if (controller != null) {
				controller.stop();
			}
		}
	}

	private void loadStockBean() {
		// Only the channel whose name matches a(R.string.stock_channel) requests stock data;
		// StockDataListener receives the result.
		if (a(R.string.stock_channel).equals(channel.getChannelName())) {
			IfengNewsApp.getRequestQueue().add(
					new DataRequest(UrlBuilder.build(ApiUrls.STOCK_URL),
							new StockDataListener(this), StockBean.class,
							new StockBeanParser((byte) 0), false, 257));
		}
	}

	/**
	 * Reads the page query parameter of a request URL, e.g. "...&page=3" gives 3; a missing or
	 * non-numeric value throws, and both callers then keep their default of 1.
	 */
	private static int parsePageNumber(String param) {
		String pageNumber = Uri.parse(param).getQueryParameter("page");
		return Integer.parseInt(pageNumber);
	}

	// web page opened by the car channel header item at the given position
	String getCarWebUrl(int position) {
		String url = "";
		// Positions 0 to 3 map to four fixed URLs; any other position returns the empty string.
		switch (position) {
		case 0:
			url = ApiUrls.CAR_URL_ITEM_0;
			break;
		case 1:
			url = ApiUrls.CAR_URL_ITEM_1;
			break;
		case 2:
			url = ApiUrls.CAR_URL_ITEM_2;
			break;
		case 3:
			url = ApiUrls.CAR_URL_ITEM_3;
			break;
		default:
			break;
		}
		if (AppLogger.devMode) {
			AppLogger.logDebug(this, "CarOnClickListener#getCarWebUrl=" + url);
		}
		return url;
	}

	void dismissPullMsgWindow(ViewGroup window) {
		// A hidden window, or a null t, is left alone; otherwise HideViewTask is posted for the
		// animation's duration, so the window hides only once the slide-out has played.
		if (window.getVisibility() == View.VISIBLE && t != null) {
			Animation animation = AnimationUtils.loadAnimation(t,
					R.anim.search_top_out);
			window.postDelayed(new HideViewTask(this, window), animation.getDuration());
			window.startAnimation(animation);
			if (AppLogger.devMode) {
				AppLogger.logDebug(this, "dismissPullMsgWindow");
			}
		}
	}

	private void showPullPrompt(PullPrompt pullPrompt) {
		// A prompt tied to the local channel gets its link URL rewritten to the current dynamic
		// channel's name, and is not shown at all when that channel or its name is missing.
		if (pullPrompt.isShowLocalChannel()) {
			Channel pullChannel = ApiUrls.channelManager.getDynamicChannel().getChannel();
			if (pullChannel == null) {
				return;
			}

			String channelname = pullChannel.getChannelName();
			if (TextUtils.isEmpty(channelname)) {
				return;
			}
			if (!channelname.equals(pullPrompt.getLink().getUrl())) {
				pullPrompt.getLink().setUrl(channelname);
			}
		}

		// pullPromptText exists only for the main channel, which is also the only channel that
		// loads the configuration setting the prompts.
		ViewGroup window = (ViewGroup) pullPromptText.getParent();
		// A visible window is left as it is, so calls while it shows neither change the text nor
		// restart the hide timer.
		if (window.getVisibility() != View.VISIBLE) {
			// The tag lets onClick find the prompt behind the text now shown.
			pullPromptText.setTag(pullPrompt);
			pullPromptText.setText(pullPrompt.getPromptMsg());
			window.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(t,
					R.anim.search_top_in);
			window.startAnimation(animation);
			new ActionStatistic.Builder().addType(
					StatisticUtil.StatisticRecordAction.atoast).builder()
					.runStatistics();
			// The window's tag caches a single AttachViewTask, so removeCallbacks cancels any
			// earlier delayed run before the next one is queued.
			Runnable hideTask = (Runnable) window.getTag();
			if (hideTask == null) {
				hideTask = new AttachViewTask(this, window);
				window.setTag(hideTask);
			}
			window.removeCallbacks(hideTask);
			window.postDelayed(hideTask, 8000); // hide again after 8 seconds
		}
	}

	private void preloadImages(ChannelListUnits list) {
		// Preloading happens only when NetworkState.isWifi() is true or the photo mode is
		// VISIBLE_PATTERN; null units and units without an item list are skipped.
		if (NetworkState.isWifi()
				|| PhotoModeUtil.getPhotoMode() == PhotoMode.VISIBLE_PATTERN) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			for (ChannelListUnit units : list) {
				if (units != null && units.getItem() != null) {
					for (ChannelItemBean bean : units.getItem()) {
						if(!TextUtils.isEmpty(bean.getThumbnail())) {
							imageLoader.preload(bean.getThumbnail(),this);
						}
						// Slides-style items also preload every image of their style, and
						// sports-live items load both logos only when both are non-empty.
						if (bean.getStyle() != null
								&& "slides".equals(bean.getStyle().getType())) {
							if (bean.getStyle().getImages() != null
									&& bean.getStyle().getImages().size() > 0) {
								for (String imgThumbnail : bean.getStyle().getImages()) {
									imageLoader.preload(imgThumbnail,this);
								}
							}
						}
						if (bean.getSportsLiveExt() != null && !TextUtils.isEmpty(bean.getSportsLiveExt().getLeftLogo()) && !TextUtils.isEmpty(bean.getSportsLiveExt().getRightLogo())) {
							imageLoader.preload(bean.getSportsLiveExt().getLeftLogo(), this);
							imageLoader.preload(bean.getSportsLiveExt().getRightLogo(), this);
						}
					}
				}

			}
		}

	}

	/**
	 * Appends the page number to the channel URL, e.g. page 2 adds "&page=2", which
	 * parsePageNumber later reads back.
	 */
	String getPageUrl(int pageNo) {
		return UrlBuilder.buildWithContext(t, channel.getChannelUrl() + "&page=" + pageNo);
	}

	/**
	 * Queues a channel-page request that reports back to this fragment; id is the flag that
	 * onLoadComplete and onLoadFail branch on, and useCache is passed through.
	 */
	void doLoading(int pageNo, int id) {
		String param = getPageUrl(pageNo);
		if (AppLogger.devMode) {
			AppLogger.logDebug(this, "doLoading#getParams(pageNo)=" + param
					+ " flag=" + id);
		}
		IfengNewsApp.getRequestQueue().add(new DataRequest(
				param, this, ChannelListUnits.class,
				ResponseParsers.channelListUnitsParser(),
				useCache, id).setTag(requestTag));
	}

	/**
	 * Calls refresh() and then fetches page 1 with caching off and flag 257, so it never takes the
	 * flag-256 branches.
	 */
	public final void loadOnline() {
		refresh();
		String param = getPageUrl(1);
		if (AppLogger.devMode) {
			AppLogger.logDebug(this, "loadOnline#getParams(1)=" + param);
		}
		IfengNewsApp.getRequestQueue().add(
				new DataRequest(
						param, this, ChannelListUnits.class,
						ResponseParsers.channelListUnitsParser(),
						false, 257).setTag(requestTag));
	}

	@Override
	public final void load() {
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public final void initViews() {
		super.initViews();
		channelList = new ChannelList(t, null, 0);
		RelativeLayout parentLayout = null;
		if (a(R.string.main_fragment_title).equals(channel.getChannelName())) {
			parentLayout = new RelativeLayout(t);

			IfengNewsApp.getRequestQueue().add(
					new DataRequest(
							UrlBuilder.build(ApiUrls.CONFIG_URL),
							new ConfigLoadCallback(this), ConfigurationInfo.class,
							ResponseParsers.configurationParser(), 256));
			parentLayout.addView(channelList, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			// The stored last show time defaults to 0 when absent, and the search bar is marked
			// for update when TimeFormatter.isOutdated judges that time outdated.
			long lastSearchbarPushTime = PreferenceUtil.getLong(t,
					"searchbar_show_time", 0L);
			boolean needUpdate = TimeFormatter.isOutdated(lastSearchbarPushTime);
			searchHeaderView = LayoutInflater.from(t).inflate(R.layout.search_searchbar, null);
			SingleLineTextView search_text = (SingleLineTextView) searchHeaderView.findViewById(R.id.tv_search_text);
			IfengNewsApp.getRequestQueue().add(
					new DataRequest(UrlBuilder.build(ApiUrls.HOT_WORDS_URL),
							new HotWordsListener(this, search_text), HotWordsBean.class,
							ResponseParsers.hotWordsParser(), false, 257));
			IfengNewsApp.getRequestQueue().add(
					new DataRequest(
							UrlBuilder.build(ApiUrls.WORD_LIST_URL), null, List.class,
							ResponseParsers.stringListParser(), false, 257));
			channelList.addHeaderView(searchHeaderView);
			channelList.setSearchBar(searchHeaderView, needUpdate);

			LayoutInflater layoutInflater = t.getLayoutInflater();

			View partialWindow = layoutInflater.inflate(
					R.layout.layout_pull_msg_window, parentLayout, false);
			pullPromptText = (TextView) partialWindow
					.findViewById(R.id.txt_pull_msg);
			View closeButton = partialWindow.findViewById(R.id.btn_close);
			closeButton.setOnClickListener(this);
			// The close button and the window itself both go to onClick, which tells them apart by
			// view id.
			partialWindow.setOnClickListener(this);
			parentLayout.addView(partialWindow);
			if (AppLogger.devMode) {
				AppLogger.logDebug(this, "initWindow:");
			}

			adsLayout = (IfengAdsLayout) layoutInflater.inflate(
					R.layout.layout_ifeng_ads, parentLayout, false);

			parentLayout.addView(adsLayout);

			if (AppLogger.devMode) {
				AppLogger.logDebug(this, "initHeadLineAds:");
			}
		}

		loadStockBean();

		loadableView = new LoadableViewWrapper(t,
				(parentLayout == null) ? channelList : parentLayout);

		listAdapter = new ChannelItemAdapter(t, channel);
		listAdapter.setItems(itemBeans);
		// headImage is added here to match headLineVisible being true; onLoadComplete later
		// removes or re-adds it depending on the data.
		headImage = new HeadImage(t, (byte) 0);
		channelList.addHeaderView(headImage);

		headLineVisible = true;
		if (a(R.string.car_channel).equals(channel.getChannelName())) {
			channelHeader = new IfengChannelHeader(t);
			channelHeader.setMode( 1 );
			channelHeader.setResourceItems(2131230727, 2131230728);
			// One listener is registered for item positions 0 to 3, the same positions
			// getCarWebUrl has URLs for.
			CarClickListener listener = new CarClickListener(this);
			channelHeader.setItemClickListener( listener,  0 );	
			channelHeader.setItemClickListener( listener, 1 );
			channelHeader.setItemClickListener( listener, 2 );
			channelHeader.setItemClickListener( listener, 3 );
			channelList.addHeaderView(channelHeader);
		} else if (a(R.string.stock_channel).equals(channel.getChannelName())) {
			stockHeader = new StockChannelHeader(t);
			StockHeaderClickListener listener = new StockHeaderClickListener(this);
			stockHeader.setOnClickListener(listener);
			channelList.addHeaderView(stockHeader);
		}
		channelList.setAdapter(listAdapter);
		channelList.setListProgress((NewsMasterFragmentActivity) t);
		channelList.setPageLoader(getPageLoader());
		channelList.setTriggerMode(0);
		channelList.setListViewListener(this);
		channelList.setOnItemClickListener(this);
		channelList.setOnScrollListener(this);
		channelList.loadDimensions(IfengNewsApp.getInstance()
				.getDisplayMetrics2());
		loadableView.setOnRetryListener((RetryListener) this);
		if (AppLogger.devMode) {
			AppLogger.logDebug(this, "reset:channel=" + channel);
		}
	}

	@Override
	public final void onRefresh() {
		if (!loadMoreStarted) {
			loadMoreStarted = true;
			NewsMasterFragmentActivity.isChannelListUpdated = true;
		}

		String param = getPageUrl(1);

		if (pulldownPrompt != null) {
			pulldownPrompt.addIndex();
			if (pulldownPrompt.isShowMsg()) {
				pulldownPrompt.resetIndex();
				showPullPrompt(pulldownPrompt);
			}
		}

		if (AppLogger.devMode) {
			AppLogger.logDebug(this, "onRefresh#param=" + param);
		}

		if (IfengNewsApp.getInstance().getHttpManager().getDiskCache().isExpired(param, ApiUrls.cacheExpireTime)) {
			loadOnline();
		} else {
			channelList.startRefresh();
			uiHandler.postDelayed(new RefreshListTask(this), 500);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup convertView) {
		// A view can have only one parent, so the wrapper is detached from any earlier parent
		// before being returned again.
		if (loadableView.getParent() != null) {
			((ViewGroup) loadableView.getParent()).removeView(loadableView);
		}
		statisticsHelper = new LazyTaskExecutor();
		return loadableView;
	}

	@Override
	public final void onLoadComplete(DataRequest<?, ?, ChannelListUnits> request) {
		// Runs only when g() is true and t is set. Later pages go through filterDuplicates and
		// count the pull-up prompt; page 1 updates ads, the headline header and the refresh state
		// before super.onLoadComplete, and later pages get ad slots after it.
		if (g() && t != null) {
			loadStockBean();
			int pageNum = 1;
			try {
				pageNum = parsePageNumber(request.getParam().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}

			channelListUnits = request.getResult();
			if (AppLogger.devMode) {
				AppLogger.logDebug(this, "loadComplete#ChannelListUnits="
						+ channelListUnits);
			}

			if (pageNum > 1) {
				filterDuplicates(channelListUnits.get(0).getItem(), itemBeans);

				if (pullupPrompt != null) {
					pullupPrompt.addIndex();
				}
			}

			if (pageNum == 1) {

				// With useCache, each page-1 completion asks for ad positions again; without it,
				// slots are first filled into the new items once positions are known, and
				// positions are requested only while adPositionPending is true and the flag is not
				// 256.
				if (ApiUrls.adsEnabled && ChannelAdUtils.shouldLoad(channel.getChannelName())) {
					if(!useCache && !adPositionPending && channelPositionAds != null) {
						channelPositionAds.fillAdPositions(channelListUnits.get(0).getItem());
					}
					if(NetworkState.isConnected()) {
						if(useCache) {
							adPositionPending = false;
							loadAdPositions();
						} else if(adPositionPending && request.getFlag() != 256) {
							adPositionPending = false;
							loadAdPositions();
						}
					}
				}

				// Exactly two units with a non-empty second unit mean headlines exist, so
				// headImage is shown and fed unit 1; any other shape removes it.
				if (channelListUnits.size() == 2
						&& channelListUnits.get(1).getItem().size() > 0) {

					if (!headLineVisible) {
						// List headers appear in the order they are added, so on SDK 14 or later
						// channelHeader is removed and added again to keep it below the re-added
						// headImage.
						if (Build.VERSION.SDK_INT >= 14) {
							channelList.addHeaderView(headImage);
							if (channelHeader != null) {
								channelList.removeHeaderView(channelHeader);
								channelList.addHeaderView(channelHeader);
							}
						}
					}
					headLineVisible = true;
					headLineUnit = channelListUnits.get(1);
					headImage.setData(headLineUnit, channel);

					// Up to two ad requests go out, one per non-empty site, both answered by
					// adRefreshCallback; only the adSite request asks for more ads.
					if (ApiUrls.adsEnabled) {
						final String adRefreshSite = channel.getAdRefreshSite();
						if (!TextUtils.isEmpty(adRefreshSite)) {
							Map<String, String> params = new HashMap<String, String>();
							params.put("select", "adPositions");
							params.put("position", adRefreshSite);
							AdHelper.requestAds(params, adRefreshCallback);
						}
						final String adSite = channel.getAdSite();
						if (!TextUtils.isEmpty(adSite)) {
							Map<String, String> params = new HashMap<String, String>();
							params.put("select", "adPositions");
							params.put("position",	adSite);
							params.put("needMoreAd", "true");
							AdHelper.requestAds(params, adRefreshCallback);
						}
					}
				} else {
					if (headLineVisible) {
						channelList.removeHeaderView(headImage);
					}
					headLineVisible = false;
				}
				channelList.setRefreshing(refreshing);
				// Page 1 replaces the list, so itemBeans is emptied before super.onLoadComplete
				// handles the new page.
				itemBeans.clear();
				channelList.setRefreshTime(ApiUrls.getRefreshTime());
				// A non-null searchHeaderView means the main channel, whose refresh must also be
				// stopped with the header.
				if (searchHeaderView == null) {
					channelList.stopRefresh();
				} else {
					channelList.stopRefreshWithHeader();
				}
				refresh();

			}
			super.onLoadComplete(request);
			
			// For later pages, ad slots are filled into the whole of itemBeans after the
			// superclass has handled the page, and the list is redrawn only when fillAdPositions
			// returns true.
			if (pageNum > 1 && ApiUrls.adsEnabled && channelPositionAds != null &&
					ChannelAdUtils.shouldLoad(channel.getChannelName()) &&
					channelPositionAds.fillAdPositions(itemBeans)) {
				listAdapter.notifyDataSetChanged();
			}


			// Completions with any flag other than 256 also preload images, call
			// autoDownloadOnWifi for the main channel, and post ListDataTask after 3 seconds.
			if (request.getFlag() != 256) {
				preloadImages(channelListUnits);
				if (a(R.string.main_fragment_title).equals(
						channel.getChannelName())) {
					((NewsMasterFragmentActivity) t).autoDownloadOnWifi();
				}
				uiHandler.postDelayed(new ListDataTask(this), 3000);
			}

			// refresh once after the launch from the splash screen
			if(SplashActivity.launched && a(R.string.main_fragment_title).equals(
					channel.getChannelName()) && SplashActivity.launched) {

				// Load type 513 leaves the flag set; any other type clears it before
				// pullDownRefresh, so the forced reload does not trigger another.
				if(request.getLoadType() != 513) {
					SplashActivity.launched = false;
					pullDownRefresh(true);
				}			
			}
		}
	}


	public final void showAds(ConfigurationInfo.ChannelAdInfo adInfo) {
		// adsLayout exists only for the main channel, whose ConfigLoadCallback is the caller, with
		// AdClickAction handling taps on the image.
		adsLayout.loadAdImage(adInfo, new AdClickAction(this, adInfo));
	}
	
	@Override
	public final boolean loadPage(int pageNo, int itemsOnPage) {
		super.loadPage(pageNo, itemsOnPage);
		forceRefresh = true;
		if (AppLogger.devMode) {
			AppLogger.logDebug(this, "loadPage#pageNo=" + pageNo);
		}

		if (pageNo > 1) {
			if (!loadMoreStarted) {
				loadMoreStarted = true;
				NewsMasterFragmentActivity.isChannelListUpdated = true;
			}
		}

		doLoading(pageNo, pageNo == 1 && useCache ? 256
						: 259);
		return false;
	}

	@Override
	public final void b(Bundle bundle) {
		super.b(bundle);
		// The channel must be read before initViews, which uses it throughout.
		channel = (Channel) h.get("extra.com.ifeng.news.channel");

		initViews();
	}

	@Override
	public final void onLoadFail( final DataRequest<?, ?, ChannelListUnits> request) {
		if (g()) {
			if (AppLogger.devMode) {
				AppLogger.logDebug(this, "loadFail:" + request.getParam());
			}

			if(headImage != null) {
				headImage.notifyAdapterChanged();
			}

			if (request.getFlag() == 256) {
				forceRefresh = true;

				if ("\u5934\u6761".equals(channel.getChannelName()) && SplashActivity.launched) {
					if(request.getLoadType() != 513) {
						pullDownRefresh(true);
					}
				}
			} else {
				super.onLoadFail(request);
				if (searchHeaderView == null) {
					channelList.stopRefresh();
				} else {
					channelList.stopRefreshWithHeader();
				}

				headImage.requestLayout();
			}

		}
	}

	@Override
	public final void onDataParsed(DataRequest<?, ?, ChannelListUnits> request) {
		if (request.getLoadType() == 513) {
			int pageNum = 1;
			try {
				pageNum = parsePageNumber(request.getParam().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			channelListUnits = request.getResult();
			if (channelListUnits != null && channelListUnits.size() > 0) {
				if (1 == pageNum && channelListUnits.size() == 2) {
					List<ChannelItemBean> headLines = channelListUnits.get(1)
							.getItem();
					if (headLines != null) {
						Iterator<ChannelItemBean> itr = headLines
								.iterator();
						while (itr.hasNext()) {
							ChannelItemBean headLine = itr.next();
							if (headLine == null
									|| TextUtils.isEmpty(headLine
											.getThumbnail())) {
								itr.remove();
							}
						}
					}
				}

				Iterator<ChannelItemBean> itr = channelListUnits.get(0)
						.getItem().iterator();
				while (itr.hasNext()) {
					ChannelItemBean l = itr.next();
					if (TextUtils.isEmpty(l.getTitle())) {
						itr.remove();
					}
				}

				if (channelListUnits.get(0).getItem().size() != 0
						|| pageNum == 1) {
					if (channelListUnits.get(0).getItem().size() > 0) {
						super.onDataParsed(request);
					} else {
						request.setResult(null);
					}
				} else {
					request.setResult(null);
				}

			} else {
				request.setResult(null);
			}
		} else {
			if (request.getResult() != null
					&& request.getResult() instanceof ChannelListUnits) {
				channelListUnits = request.getResult();
				if (channelListUnits != null && channelListUnits.isEmpty()) {
					request.setResult(null);
				}
			} else {
				request.setResult(null);
			}
		}
	}

	@Override
	public final void pullDownRefresh(boolean force) {
		if (AppLogger.devMode) {
			AppLogger.logDebug(this, "pullDownRefresh:" + force);
		}
		if (force) {
			channelList.setRefreshing(force);
			channelList.setSelection(0);
		}
		uiHandler.postDelayed(new CheckAndLoadTask(this, force), 300);
	}

	@Override
	public void onClick(View v) {
		PullPrompt p = (PullPrompt) pullPromptText.getTag();
		ViewGroup w;
		 
		StatisticUtil.StatisticRecordAction type = null; 
		
		switch (v.getId()) {
		case R.id.pull_msg_window:
			ExtensionIntentLauncher.launchExtensionInChannel(t, p.getLink(),
					512, channel); 
			type = StatisticUtil.StatisticRecordAction.ctoast;
			w = (ViewGroup) v;
			break;
		case R.id.btn_close:
			w = (ViewGroup) v.getParent();
			p.setPromptIsShow(false);
			break;

		default:
			w = (ViewGroup) v;
			break;
		}
		
		new ActionStatistic.Builder().addType(type).builder().runStatistics();
		
		dismissPullMsgWindow(w);
		if (AppLogger.devMode) {
			AppLogger.logDebug(this, "onClick:" + v);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		if (view == searchHeaderView) {
			if (a(R.string.main_fragment_title).equals(
					channel.getChannelName())) {
				Intent intent= new Intent(t, SearchNewsActivity.class);
				intent.putExtra("ifeng.page.attribute.ref", channel.getStatistic());	
				intent.putExtra("hot_text", hotWord);
				a(intent);
				t.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				return;
			}
		} else if (view.getId() == R.id.video_content_container) {
			if (playingVideoView != null && position != playingVideoPosition) {
				releaseVideoAd();
			}
			playingVideoView = view;
			playingVideoPosition = position;
		}
		ItemClickHandler.bindItemClick(t, parent.getItemAtPosition(position),
				(TextView) view.findViewById(R.id.news_title), channel, view);
	}

	@Override
	public void onRetry(View view) {
		// forceRefresh is set and the loading state shown before a forced pull-down refresh.
		forceRefresh = true;
		loadableView.showLoading();
		pullDownRefresh(true);

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// lastIndex is one past the last visible position, e.g. first 10 with 5 visible gives 15:
		// a video at 9 or 16 is released, one from 10 to 15 is kept.
		int lastIndex = firstVisibleItem + visibleItemCount;
		if (playingVideoView != null && (lastIndex < playingVideoPosition || firstVisibleItem > playingVideoPosition)) {
			releaseVideoAd();
		}

		// Near the end of the list each scroll event may show the pull-up prompt, and
		// showPullPrompt ignores repeats while the window is visible.
		if (pullupPrompt != null && lastIndex >= totalItemCount - 1) {
			if (pullupPrompt.isShowMsg()) {
				showPullPrompt(pullupPrompt);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the idle state acts: if the search header is the first child and its top is not 0,
		// SmoothScrollTask gets its top and bottom; the local t shadows the field t inside this
		// case.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			View v = channelList.getChildAt(0);
			if (searchHeaderView == v) {
				int t = searchHeaderView.getTop();
				if (t != 0) {
					int b = searchHeaderView.getBottom();
					uiHandler.post(new SmoothScrollTask(this, t, b));
				}
			}

			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;

		}
	}

	@Override
	public final void q() {
		StatisticUtil.pageType = StatisticUtil.StatisticPageType.ch.toString();
		super.q();
	}

	@Override
	public final void r() {
		super.r();
		releaseVideoAd();
	}

	@Override
	public final void t() {
		// Cancels this fragment's HTTP requests, clears the list and retry listeners, empties and
		// destroys the views, and drops queued handler tasks before nulling uiHandler.
		super.t();

		IfengNewsApp.getInstance().getHttpManager().cancelRequests(this);
		// The casts pick each setOnRetryListener overload, so both listener kinds are cleared.
		loadableView.setOnRetryListener((RetryListener) null);
		loadableView.setOnRetryListener((View.OnClickListener) null);

		channelList.setOnItemClickListener(null);
		channelList.setListViewListener(null);
		channelList.setListProgress(null);
		channelList.setOnScrollListener(null);
		loadableView.removeAllViews();
		
		Log.w("Sdebug", "onDestroy called for channel " + channel.getChannelName());
		channelList.destroy();

		if (uiHandler != null) {
			uiHandler.removeCallbacksAndMessages(null);
			uiHandler = null;
		}

		// keep the pull prompt display state in the application
		IfengNewsApp app = IfengNewsApp.getInstance();
		// appReady and isStarted receive the show flags, which ConfigLoadCallback checks before
		// installing the prompts again.
		if(pulldownPrompt != null) {
			app.appReady = pulldownPrompt.isPromptIsShow();
			pulldownPrompt = null;
		}
		
		if(pullupPrompt != null) {
			app.isStarted = pullupPrompt.isPromptIsShow();
			pullupPrompt = null;
		}
	}
}

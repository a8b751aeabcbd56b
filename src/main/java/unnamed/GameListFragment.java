/*
 * Paged list of the games in one category. Each page is requested by posting a message to
 * GameListHandler, and its JSON comes back through handleResponse. The raw page is cached in
 * shared preferences under "<categoryId>_<page>" with a one-hour expiry, parsed into GameDetail
 * objects shared through the host activity's game map, and appended to the adapter. Scrolling to
 * the bottom loads the next page, and after each change the download state from the database and
 * from running tasks is reattached to the rows. pageIndex, loading and endReached form the paging
 * state that these paths read and advance.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.tortemex.android.games.activity.GameActivity;
import com.tortemex.android.games.bean.DownloadRecord;
import com.tortemex.android.games.bean.GameCategory;
import com.tortemex.android.games.bean.GameDetail;
import com.tortemex.android.games.bean.GameGift;
import com.tortemex.android.games.task.ThreadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameListFragment extends BaseFragment2 implements AbsListView.OnScrollListener {

	// UI
	/** 游戏图标缓存字典 */
	protected final ImageCache2<String> imageCache;
	/** 游戏列表视图 */
	protected ListView listView;
	/** 游戏数据列表适配器 */
	protected GameDetailAdapter adapter;
	/** 进度条 */
	protected ProgressDialog progressDialog;
	/** 提示框 */
	protected AlertDialog alertDialog;
	/** 视图根节点 */
	protected View rootView;
	// Data
	/** 前下文 */
	protected Context context;
	/** 分类对象 */
	protected GameCategory category;
	/** 页码-对象关系 */
	protected final SparseArray<Set<Integer>> pageIds;
	/** 游戏首选项 */
	protected SharedPreferences prefs;
	/** 游戏页码 */
	protected final AtomicInteger pageIndex;
	/** 为true时还有下一页可加载 */
	protected boolean endReached;
	/** 游戏列表是否加载进行中 */
	protected boolean loading;
	/** 是否在页尾 */
	protected boolean atBottom;
	/** 下载状态处理器 */
	protected DownloadProgressHandler loader;
	// Misc.
	/** 状态信息处理器 */
	public final Handler handler;

	/**
	 * The handler is created here and holds this fragment; onAttach later resets the paging state
	 * and creates the download loader.
	 */
	public GameListFragment() {
		this.imageCache = new ImageCache2();
		this.pageIds = new SparseArray();
		this.pageIndex = new AtomicInteger();
		this.handler = new GameListHandler(this);
	}

	@Override
	public final void onDataChanged() {
		if (adapter != null) {
			adapter.refresh();
		}
	}

	/**
	 * 判断数据是否已过期
	 */
	private boolean isExpired() {
		// When no "expired" value is stored, the default 0 makes the data count as expired until
		// handleResponse stores a new expiry.
		return prefs.getLong("expired", 0) < System.currentTimeMillis();
	}

	/**
	 * 恢复下载状态
	 */
	private void restoreDownloads() {
		// The method runs only while the fragment is both user-visible and resumed.
		if (!userVisible || !resumed) {
			return;
		}
		DownloadRecordDao dao = new DownloadRecordDao(context);
		List<DownloadRecord> records = dao.queryAll();
		SparseArray<ThreadTask> array = new SparseArray<ThreadTask>();
		// Running tasks are indexed by record id, so each database record can be matched to a live
		// task with one lookup.
		for (ThreadTask task : TaskScheduler.getInstance().getAllTasks()) {
			array.put(task.getRecord().id, task);
		}
		for (GameDetail d : adapter.getItems()) {
			// Each row's record is cleared first, so a game with no matching record shows no
			// download; the break keeps only the first match.
			d.downloadRecord = null;
			for (DownloadRecord r : records) {
				if (r.gameId.equals(d.id)) {
					ThreadTask task = array.get(r.id);
					// A live, unfinished task supplies its in-memory record and is pointed at this
					// fragment's loader, so its progress reaches these rows.
					if (task != null && !task.isDone()) {
						d.downloadRecord = task.getRecord();
						task.setHandler(loader);
					} else {
						d.downloadRecord = r;
						// Without a live task, a record in status 100 or 101 is resent to the
						// loader as message 100.
						if (r.status == 100 || r.status == 101) {
							Message.obtain(loader, 100, r).sendToTarget();
						}
					}
					break;
				}
			}
		}
		onDataChanged();
	}

	/**
	 * 分页缓存合并
	 * 
	 * @param addition
	 */
	private void mergePageIds(SparseArray<Set<Integer>> addition) {
		// Keys from addition overwrite existing ones, and keys missing from addition are kept;
		// this is why replaceGames clears pageIds first.
		for (int i = 0, len = addition.size(); i < len; i++) {
			int key = addition.keyAt(i);
			Set<Integer> value = addition.valueAt(i);
			pageIds.put(key, value);
		}
	}

	public DownloadProgressHandler getLoader() {
		return loader;
	}

	public final Handler getHandler() {
		return handler;
	}

	/**
	 * 获取游戏缓存字典
	 */
	protected Map<String, GameDetail> getGameMap() {
		return ((GameActivity) context).getGameMap();
	}

	/** 获取图片加载器 */
	public final ImageCache2<String> getImageCache() {
		return imageCache;
	}

	/** 重置加载页码 */
	protected final void resetPaging() {
		// endReached is set to true so the next bottom scroll requests page 0 again. Clearing the
		// preferences drops the expiry and every cached page of every category, because all
		// instances share this file.
		endReached = true;
		pageIndex.set(0);
		prefs.edit().clear().commit();
	}

	/** 清除UI */
	public final void clearAdapterData() {
		if (adapter != null) {
			adapter.setItems(null);
		}
	}

	/**
	 * 加载下一页
	 */
	public synchronized void loadNextPage() {
		// The loading flag stops overlapping calls, such as one from onActivityCreated and then
		// one from onResume, from sending two requests.
		if (loading || category == null) {
			return;
		}
		loading = true;
		// A cached page is used when present. For example, category "6" at page 2 reads key "6_2"
		// and moves pageIndex to 3. A JSON error falls through to the network request.
		if (prefs.contains(category.id + "_" + pageIndex.get())) {
			try { // cache
				List<GameDetail> source = loadPageFromCache(category.id + "_" + pageIndex.getAndIncrement()); // pageIndex后移
				showGames(source);
				loading = false;
				return;
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		// Without a network, loading is cleared and only one settings dialog is kept, dismissing
		// any earlier one.
		if (!AppUtils.isNetworkAvailable(context)) {
			loading = false;
			if (alertDialog != null) {
				alertDialog.dismiss();
			}
			alertDialog = AppUtils.buildNetworkSettingsDialog(context);
		} else { // request
			StringBuilder url = new StringBuilder(category.url);
			// The page parameter is always appended with "&", after adding "?" if the URL has
			// none. For example, "...?t=6" at page 0 becomes "...?t=6&p=0".
			if (!category.url.contains("?")) {
				url.append("?");
			}
			url.append("&p=").append(pageIndex.toString());
			Bundle data = new Bundle();
			data.putString("http_request_url", url.toString());
			// loading stays true until the handler's page-result branch clears it.
			Message.obtain(handler, 120, data).sendToTarget();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		// When the "GamesCategory" argument is missing, a toast is shown and the host activity is
		// finished.
		category = (GameCategory) getArguments().getParcelable("GamesCategory");
		if (category == null) {
			Toast.makeText(context, "参数不明，窗体关闭", Toast.LENGTH_SHORT).show();
			((GameActivity) context).finish();
		}
		prefs = context.getSharedPreferences("GameFragment", Context.MODE_PRIVATE);
		// 配置适配器
		adapter = new GameDetailAdapter((GameActivity) context, this);
		rootView = inflater.inflate(ResourceIdUtils.getLayoutId(context, "games_layout_tab_main_list_view_options"), container, false);
		listView = (ListView) rootView.findViewById(ResourceIdUtils.getViewId(context, "listView"));
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new GameItemClickListener(this));
		// loader is created in onAttach, which must run before this.
		loader.setView(rootView, pageIds);
		return rootView;
	}

	protected final List<GameDetail> loadPageFromCache(String key) throws JSONException {
		List<GameDetail> source = new ArrayList<GameDetail>();
		String json = prefs.getString(key, null);
		// A missing or empty entry gives an empty list rather than null, so showGames still
		// refreshes the rows.
		if (!TextUtils.isEmpty(json)) {
			JSONObject root = new JSONObject(json);
			String end = root.optString("end");
			JSONArray games = root.optJSONArray("games");
			JSONObject gifts = root.optJSONObject("gifts");
			// An end value of "0" sets endReached to true, so a later bottom scroll loads more;
			// any other value makes that scroll show the "done" toast instead.
			endReached = "0".equals(end);
			source = parseGames(games, gifts);
		}
		return source;
	}

	protected final List<GameDetail> parseGames(JSONArray games, JSONObject gifts) {
		if (games == null) {
			return null;
		}
		if (gifts == null) {
			gifts = new JSONObject();
		}
		List<GameDetail> source = new ArrayList<GameDetail>();
		Map<String, GameDetail> map = getGameMap();
		for (int i = 0, len = games.length(); i < len; i++) {
			JSONObject game = games.optJSONObject(i);
			GameDetail g = new GameDetail();
			g.id = game.optString("id");
			g.name = game.optString("name");
			g.iconUrl = game.optString("ico");
			g.category = game.optString("category");
			g.rating = (float) game.optDouble("rate", 0.0);
			g.version = game.optString("version");
			g.images = game.optString("images");
			g.size = game.optString("size");
			g.summary = game.optString("summary");
			g.downloadUrl = game.optString("download");
			// Games already in the activity's map are reused, so the same id on different pages is
			// one shared object that keeps its download state; new games are added to the map.
			GameDetail cached = map.get(g.id);
			if (cached == null) { // not cached yet
				map.put(g.id, g);
				cached = g;
			}
			// Gifts are set only when the parsed array is non-empty, so a page without gifts does
			// not wipe the gifts already on a shared object.
			if (parseGifts(gifts.optJSONArray(cached.id)).length > 0) {
				cached.gifts = parseGifts(gifts.optJSONArray(cached.id));
			}
			source.add(cached);
		}
		return source;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
		// Every attach restarts paging at page 0 and creates a fresh loader, which onCreateView
		// then binds to the root view.
		this.pageIds.clear();
		this.pageIndex.set(0);
		this.endReached = true;
		this.loading = false;
		this.atBottom = false;
		this.loader = new DownloadProgressHandler(context);
	}

	/**
	 * 界面刷新并合并页码-对象关系
	 * 
	 * @param source
	 */
	protected final void showGames(List<GameDetail> source) {
		if (source == null || adapter == null) {
			return;
		}
		adapter.addItems(source);
		restoreDownloads();
		mergePageIds(adapter.groupIdsByCategory());
	}

	protected void handleResponse(JSONObject root) {
		String end = root.optString("end");
		JSONArray games = root.optJSONArray("games");
		// A missing end flag or games array resets paging and the cache. An end value other than
		// "0" or "1" only shows a toast and keeps the page index.
		if (TextUtils.isEmpty(end) || games == null) {
			resetPaging();
			Toast.makeText(context, "通信失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!end.matches("^0|1$")) {
			Toast.makeText(context, "更新失败", Toast.LENGTH_SHORT).show();
			return;
		}
		endReached = "0".equals(end);
		// The raw response is cached under the current page key before pageIndex advances. For
		// example, category "3" page 0 is stored as "3_0", and the next request asks for page 1.
		prefs.edit().putString(
				category.id + "_" + pageIndex.getAndIncrement(), root.toString()).commit();
		// The expiry is written only when absent, so it runs one hour (3600000 ms) from the first
		// page cached after a reset, not from the latest page.
		if (!prefs.contains("expired")) {
			prefs.edit().putLong("expired", 3600000L + System.currentTimeMillis()).commit();
		}
		showGames(parseGames(games, null));
	}

	protected GameGift[] parseGifts(JSONArray joGifts) {
		return new GameGift[0];
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 刷新界面并更新页码-对象关系
	 * 
	 * @param source
	 */
	protected final void replaceGames(List<GameDetail> source) {
		if (source == null || adapter == null) {
			return;
		}
		// Unlike showGames, this replaces all items and rebuilds pageIds from scratch.
		adapter.setItems(source);
		restoreDownloads();
		pageIds.clear();
		mergePageIds(adapter.groupIdsByCategory());
	}

	protected void handleGiftResponse(JSONObject joResp) {
	}

	@Override
	public final void setUserVisible(boolean userVisible) {
		super.setUserVisible(userVisible);
		if (userVisible) {
			restoreDownloads();
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadNextPage();
	}

	// Callback

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int vic, int totalCount) {
		// This is true when the last visible row is the last item, for example 7 + 3 == 10. An
		// empty list also counts as the bottom, since 0 + 0 == 0.
		atBottom = firstVisibleItem + vic == totalCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The branch acts only when the list settles at the bottom. Expired data is cleared first,
		// which sets endReached to true, so page 0 is then requested again.
		if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (isExpired()) {
				Toast.makeText(context, ResourceIdUtils.getStringId(context, "games_strings_data_load_update"), Toast.LENGTH_SHORT).show();
				resetPaging();
				clearAdapterData();
			}
			if (!endReached) {
				Toast.makeText(context, ResourceIdUtils.getStringId(context, "games_strings_data_load_done"), Toast.LENGTH_SHORT).show();
			} else {
				loadNextPage();
			}
		}
	}

	// Activity LifeCycle

	@Override
	public final void onResume() {
		super.onResume();
		// resumed becomes true only after this block, so a page shown from the cache during this
		// reload skips restoreDownloads.
		if (isExpired()) {
			resetPaging();
			clearAdapterData();
			loadNextPage();
		}
		resumed = true;
	}

	@Override
	public final void onPause() {
		super.onPause();
		// resumed is cleared only in onStop, so it is still true here and the download state is
		// reattached on pause.
		restoreDownloads();
	}

	@Override
	public final void onStop() {
		super.onStop();
		resumed = false;
	}

}

/*
 * Shows the home list of game sections below an auto-scrolling banner, both built from JSON cached
 * in the private "PopularizeActivity" preferences or fetched when that cache is empty or expired.
 * Section data passes through parseSections, which shares GameDetail objects with the activity's
 * game map, into showSections and the list adapter; banner data passes through parseBanner into
 * showBanner and its ViewPager. While the fragment is both visible and resumed,
 * refreshDownloadStates attaches each listed game's download record or running task to
 * detailAdapter. Once the stored expiry passes, onResume clears the whole preferences file and
 * reloads.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.tortemex.android.games.activity.TabMainActivity;
import com.tortemex.android.games.bean.DownloadRecord;
import com.tortemex.android.games.bean.GameCategory;
import com.tortemex.android.games.bean.GameDetail;
import com.tortemex.android.games.bean.GamePopularize;
import com.tortemex.android.games.bean.GamesSection;
import com.tortemex.android.games.task.ThreadTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PopularizeFragment extends BaseFragment2 implements PageChangeListener {
	
	TabMainActivity tabActivity;
	private PopularizeListAdapter sectionAdapter;
	private DownloadProgressHandler detailAdapter;
	final ImageCache2<String> pendingKeys = new ImageCache2<String>();
	/**
	 * Games shown by this fragment, keyed by id; refreshDownloadStates walks it and onAttach
	 * empties it.
	 */
	private Map<String, GameDetail> gameMap = new HashMap<String, GameDetail>();
	/**
	 * Filled in place by showSections and handed to detailAdapter in onCreateView, so it is
	 * cleared and refilled, never replaced.
	 */
	private final SparseArray<Set<Integer>> checkedPositions = new SparseArray<Set<Integer>>();
	
	private SharedPreferences prefs;
	private AlertDialog networkDialog;
	ProgressDialog loadingDialog;
	// 同步控制
	boolean isLoading;
	private View contentView;
	ListView listView;

	/**
	 * Loads sections from the cache, or posts a request when there is no cache and the network is
	 * up; isLoading drops repeat calls while a load is in flight.
	 */
	private void loadPopularize(){
		if(!isLoading){
			isLoading = true;
		}else{
			return;
		}
		String result = prefs.getString("PopularizeActivity", null);
		// A cache that fails to parse is logged and treated as missing, falling through to the
		// network path.
		if(!TextUtils.isEmpty(result)){
			try {
				JSONArray jsonArray = new JSONArray(result);
				List<GamesSection> list = parseSections(jsonArray);
				showSections(list);
				isLoading = false;
				return;
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		if(!AppUtils.isNetworkAvailable(tabActivity)){
			isLoading = false;
			if(networkDialog != null){
				networkDialog.dismiss();
			}
			networkDialog = AppUtils.buildNetworkSettingsDialog(tabActivity);
		}else{
			// Message 120 carries the request URL to handler; isLoading stays true on this path
			// until finishLoading resets it.
			Bundle bundle = new Bundle();
			bundle.putString("http_request_url", "http://games.example/dldversion/getclientdatas2");
			Message.obtain(handler, 120, bundle).sendToTarget();
		}
	}
	final Handler handler = new GameHomeHandler(this);
	/**
	 * Runs only while the fragment is both visible and resumed; it rebuilds each listed game's
	 * downloadRecord from the stored records and running tasks, then refreshes the adapters.
	 */
	private void refreshDownloadStates() {
		if(userVisible && resumed){
			DownloadRecordDao dao = new DownloadRecordDao(tabActivity);
			List<DownloadRecord> queryAll = dao.queryAll();
			Collection<ThreadTask> allTasks = TaskScheduler.getInstance().getAllTasks();
			// Running tasks are indexed by their record id so stored records can be matched to
			// them.
			SparseArray<ThreadTask> tasks = new SparseArray<ThreadTask>();
			for (ThreadTask task : allTasks) {
				tasks.put(task.getRecord().id, task);
			}
			for(Map.Entry<String, GameDetail> e : gameMap.entrySet()){
				GameDetail gd = e.getValue();
				// Cleared first, so a game with no stored record ends with none; when several
				// records match one game, the last match wins.
				gd.downloadRecord = null;
				for (DownloadRecord dr : queryAll) {
					if(dr.gameId.equals(gd.id)){
						ThreadTask t = tasks.get(dr.id);
						// With no live task, or a finished one, the stored record is used and a
						// status of 100 or 101 is forwarded to detailAdapter as message 100; a
						// live task supplies its own record and reports to detailAdapter from then
						// on.
						if(t == null || t.isDone()){
							gd.downloadRecord = dr;
							if(dr.status == 100 || dr.status == 101 ){
								Message.obtain(detailAdapter, 100, dr).sendToTarget();
							}
						}else{
							gd.downloadRecord = t.getRecord();
							t.setHandler(detailAdapter);
						}
					}
				}
			}
			onDataChanged();
		}
	}
	/**
	 * Builds sections from the array, skipping null entries and those whose cnt is 0 or less; a
	 * category is attached only when "more" is non-empty.
	 */
	private List<GamesSection> parseSections(JSONArray jsonArray) {
		List<GamesSection> list = new ArrayList<GamesSection>();
		Map<String, GameDetail> gameCache = tabActivity.getGameMap();
		int len = jsonArray.length();
       	for(int j = 0;j < len;j++){
       		JSONObject data = jsonArray.optJSONObject(j);
       		if(data == null || data.optInt("cnt")<=0){
       			continue;
       		}
       		GamesSection section = new GamesSection();
       		section.label = data.optString("label");
       		section.more = data.optString("more");
       		if(!TextUtils.isEmpty(section.more)){
       			GameCategory category = new GameCategory();
       			category.id = data.optString("category_id");
       			category.name = data.optString("category_name");
       			category.url = data.optString("category_url");
       			section.category = category;
       		}
       		list.add(section);
       		JSONArray datas = data.optJSONArray("datas");
       		if(datas != null){
       			int size = datas.length();
       			section.items = new GamePopularize[size];
           		for (int i = 0;i < size;i++) {
					JSONObject dataObj = datas.optJSONObject(i);
					GameDetail se = new GameDetail();
					se.position = dataObj.optString("position");
					se.id = dataObj.optString("id");
					se.name = dataObj.optString("name");
					se.iconUrl = dataObj.optString("ico");
					se.category = dataObj.optString("category");
					se.rating = (float) dataObj.optDouble("rate",0);
					se.version = dataObj.optString("version");
					se.images = dataObj.optString("images");
					se.size = dataObj.optString("size");
					se.summary = dataObj.optString("summary");
					se.downloadUrl = dataObj.optString("download");
					
					GamePopularize sb = new GamePopularize();
					// A game already in the activity's map keeps its existing object, so every
					// screen shares one GameDetail per id; a new game is added to that map.
					GameDetail gd = gameCache.get(se.id);
					if(gd == null){//如果本地缓存没有该游戏，则把新游戏存入本地缓存
						sb.detail = se;
						gameCache.put(se.id, sb.detail);
					}else{//否则把本地缓存替换新游戏
						sb.detail = gd;
					}
					// Every listed game is also recorded in gameMap for refreshDownloadStates.
					gameMap.put(sb.detail.id, sb.detail);
					section.items[i] = sb;
				}
       		}
       	}
		// A non-empty array is cached as given, skipped entries included; the expiry is written
		// only when absent, one hour (3,600,000 ms) after the first write.
		if(len>0){
    		SharedPreferences.Editor editor = prefs.edit();
			editor.putString("PopularizeActivity", jsonArray.toString());
			editor.commit();
			if(!prefs.contains("expired")){
				editor.putLong("expired", System.currentTimeMillis()+1000*60*60);//本地缓存过期时间
				editor.commit();
			}
		}
		return list;
	}
	/**
	 * Needs sectionAdapter from onCreateView; before that, a non-empty list is dropped without a
	 * message.
	 */
	private void showSections(List<GamesSection> list) {
		if(list == null || list.isEmpty()){
			Toast.makeText(tabActivity, "没有数据", Toast.LENGTH_SHORT).show();
		}else{
			if(sectionAdapter != null){
				// Download states are refreshed before the adapter receives the new sections.
				refreshDownloadStates();
				sectionAdapter.setSections(list);
				checkedPositions.clear();
				// The adapter's section id map is copied entry by entry into checkedPositions,
				// keeping the instance that detailAdapter holds.
				SparseArray<Set<Integer>> buildSectionIdMap = sectionAdapter.buildSectionIdMap();
				for(int i=0,len = buildSectionIdMap.size();i<len;i++){
					checkedPositions.put(buildSectionIdMap.keyAt(i), buildSectionIdMap.valueAt(i));
				}
			}
		}
	}
	/**
	 * Builds the banner pager, its guide dots and the auto-scroll timer; nothing happens for an
	 * empty list or when the list view has no rotateLayout.
	 */
	private void showBanner(List<GamePopularize> list){
		if(list == null || list.isEmpty()){
			return;
		}
		RelativeLayout rotateLayout = (RelativeLayout) listView.findViewById(ResourceIdUtils.getViewId(tabActivity, "rotateLayout"));
		if(rotateLayout == null){
			return;
		}
		DisplayMetrics displayMetrics = new DisplayMetrics();
		tabActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The height keeps a 242:720 ratio to screen width, so a 1080-pixel-wide screen gives
		// 242*1080/720 = 363.
		int bannerHeight = 242*displayMetrics.widthPixels/720;
		rotateLayout.setMinimumHeight(bannerHeight);
		//以下向banner中添加数据，首尾各多一页用于循环滚动
		int f = list.size()+2;
		bannerViews = new View[f];
		// g trails i, so view 0 shows the last item, view i shows item i-1 and the final view
		// shows item 0; the list [A,B,C] yields views [C,A,B,C,A].
		for (int i = 0,g = 0; i < f; i++) {
			if(i == 0){
				g = list.size()-1;
			}else if(i == f-1){
				g = 0;
			}
			GamePopularize bd = list.get(g);
			Bundle b = new Bundle();
			b.putString("http_request_url", bd.focusUrl);
			b.putParcelable("tag_id", bd);
			Drawable drawable = this.getResources().getDrawable(ResourceIdUtils.getDrawableId(tabActivity, "games_pic_game_default_icon"));
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			ImageView view = new ImageView(tabActivity);
			view.setTag(Integer.valueOf(bd.id));
			view.setId(i);
			view.setMinimumWidth(displayMetrics.widthPixels);
			view.setMinimumHeight(bannerHeight);
			view.setImageDrawable(this.getResources().getDrawable(ResourceIdUtils.getDrawableId(tabActivity, "games_pic_game_default_icon")));
			view.setOnClickListener(new GameDetailClickListener(this,bd));
			bannerViews[i] = view;
			// One message 142 is queued per view, carrying that item's focus URL and the item
			// itself.
			Message msg = new Message();
			msg.what = 142;
			msg.obj = b;
			handler.sendMessage(msg);
			g = i;
		}
		createGuideDots(list.size());
		bannerPager = (ViewPager) rotateLayout.findViewById(ResourceIdUtils.getViewId(tabActivity, "banViewPager"));
		bannerPager.setMinimumHeight(bannerHeight);
		bannerPager.setAdapter(new ViewArrayPagerAdapter(bannerViews));
		bannerPager.setOnPageChangeListener(this);
		// Starts on view 1, the first real item, leaving view 0 as the wrap-around copy.
		bannerPager.setCurrentItem(1);
		LayoutParams laP = new LayoutParams(LayoutParams.FILL_PARENT,bannerHeight);
		bannerPager.setLayoutParams(laP);
		// A timer is started only when none exists or the current one has stopped, so repeated
		// banner loads don't stack timers.
		if(bannerTimer == null || bannerTimer.isStopped()){
			bannerTimer = new AutoScrollTimer(this);
			bannerTimer.start();
		}
	}
	/**
	 * Maps each entry to a GamePopularize holding its focus URL and a new GameDetail, caches a
	 * non-empty array under PopularizeActivity_POPULARIZE, then shows the banner.
	 */
	private void parseBanner(JSONArray picData){
		List<GamePopularize> list = new ArrayList<GamePopularize>();
		int len = picData.length();
		for (int i = 0; i < len; i++) {
			GameDetail se = new GameDetail();
			GamePopularize bd = new GamePopularize();
			JSONObject rotateInfoObj = picData.optJSONObject(i);
			se = new GameDetail();
			se.id = rotateInfoObj.optString("id");
			se.name = rotateInfoObj.optString("name");
			se.iconUrl = rotateInfoObj.optString("ico");
			se.category = rotateInfoObj.optString("category");
			se.rating = (float) rotateInfoObj.optDouble("rate",0);
			se.version = rotateInfoObj.optString("version");
			se.images = rotateInfoObj.optString("images");
			se.size = rotateInfoObj.optString("size");
			se.summary = rotateInfoObj.optString("summary");
			se.downloadUrl = rotateInfoObj.optString("download");
			bd.focusUrl = rotateInfoObj.optString("focus");
			bd.detail = se;
			list.add(bd);
		}
		if(len>0){
    		SharedPreferences.Editor editor = prefs.edit();
			editor.putString("PopularizeActivity_POPULARIZE", picData.toString());
			editor.commit();
		}
		showBanner(list);
	}
	
	private View[] guideDots;
	//动态创建滚动标示View
	private void createGuideDots(int len) {
		// Adds one dot per real banner item, with ids drawn from DownloadConstants.taskIdCounter.
		LinearLayout guideLayout = (LinearLayout) listView.findViewById(ResourceIdUtils.getViewId(tabActivity, "banViewPagerGuide"));
		guideDots = new View[len];
		for (int i = 0; i < len; i++) {
			ImageView imageView = new ImageView(tabActivity);
			imageView.setId(DownloadConstants.taskIdCounter.getAndIncrement());
			imageView.setMinimumWidth(LayoutParams.WRAP_CONTENT);
			imageView.setMinimumHeight(LayoutParams.WRAP_CONTENT);
			imageView.setImageDrawable(this.getResources().getDrawable(ResourceIdUtils.getDrawableId(tabActivity, "games_pic_populorize_unselected_dot")));
			imageView.setPadding(8,0, 0, 4);
			guideLayout.addView(imageView);
			guideDots[i] = imageView;
		}
	}
	
	/**
	 * These static bridges let other classes in the package run the private parse and show steps
	 * and clear isLoading.
	 */
	static List<GamesSection> parseGames(PopularizeFragment fragment, JSONArray jsonArray) {
		return fragment.parseSections(jsonArray);
	}

	static void showGames(PopularizeFragment fragment, List<GamesSection> list) {
		fragment.showSections(list);
	}

	static void finishLoading(PopularizeFragment fragment) {
		fragment.isLoading = false;
	}

	static void applyJsonData(PopularizeFragment fragment, JSONArray picData) {
		fragment.parseBanner(picData);
	}

	@Override
	public void onDataChanged() {
		// Does nothing before onCreateView has created the section adapter.
		if(sectionAdapter != null){
			sectionAdapter.refreshAdapters();
		}
	}

	public DownloadProgressHandler getAdapter() {
		return detailAdapter;
	}


	public Handler getHandler() {
		return handler;
	}

	public ImageCache2<String> getPendingKeys() {
		return pendingKeys;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group) {
		sectionAdapter = new PopularizeListAdapter(tabActivity,this);
		contentView = inflater.inflate(ResourceIdUtils.getLayoutId(tabActivity, "games_layout_tab_main_list_view_options"), group, false);
		View bannerView = inflater.inflate(ResourceIdUtils.getLayoutId(tabActivity, "games_layout_popularize_banner_options"), null, false);
		listView = (ListView) contentView.findViewById(ResourceIdUtils.getViewId(tabActivity, "listView"));
		listView.addHeaderView(bannerView);
		listView.setAdapter(sectionAdapter);
		detailAdapter = new DownloadProgressHandler(tabActivity);
		// detailAdapter receives the content view and the same checkedPositions instance that
		// showSections later refills.
		detailAdapter.setView(contentView,checkedPositions);
		return contentView;
	}

	/**
	 * 自动滚动banner
	 */
	AutoScrollTimer bannerTimer;
	ViewPager bannerPager;
	View[] bannerViews;
	/**
	 * Set to 3000 on the first page selection and to 10000 on every later one.
	 */
	int autoScrollDelay;
	
	@Override
	public void onPageScrolled(int arg0, float arg1) {
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Loading state, the game map and the stored positions are reset on each attach.
		isLoading = false;
		gameMap.clear();
		checkedPositions.clear();
	}
	
	@Override
	public void onPageSelected(int arg0) {
		// Views 0 and count-1 are copies, and landing on one jumps without animation to the
		// matching real view; with 5 views, 0 goes to 3 and 4 goes to 1. Any other view lights
		// guide dot arg0-1.
		int count = bannerPager.getAdapter().getCount();
		if(arg0 == 0){
			bannerPager.setCurrentItem(count-2, false);
		}else{
			if(arg0 == count-1){
				bannerPager.setCurrentItem(1, false);
			}else{
				View[] gds = guideDots;
				for(View gd:gds){
					((ImageView)gd).setImageDrawable(tabActivity.getResources().getDrawable(ResourceIdUtils.getDrawableId(tabActivity, "games_pic_populorize_unselected_dot")));
				}
				((ImageView)gds[arg0-1]).setImageDrawable(tabActivity.getResources().getDrawable(ResourceIdUtils.getDrawableId(tabActivity, "games_pic_populorize_selected_dot")));
				// The first selection sets 3000 ms; any later selection sets 10000 ms, because the
				// value is already positive by then.
				if(autoScrollDelay>0){
					autoScrollDelay = 10000;
				}else{
					autoScrollDelay = 3000;
				}
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The section cache, banner cache and expiry share one preferences file.
		tabActivity = (TabMainActivity) activity;
		prefs = tabActivity.getSharedPreferences("PopularizeActivity", Activity.MODE_PRIVATE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A cached banner is shown at once; otherwise it is requested as a JSON task with what
		// 145. Sections load in either case.
		String string = prefs.getString("PopularizeActivity_POPULARIZE", null);
		boolean loaded = false;
		if(!TextUtils.isEmpty(string)){
			try {
				JSONArray jsonArray = new JSONArray(string);
				parseBanner(jsonArray);
				loaded = true;
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		//没有可用的缓存时从服务器获取banner
		if(!loaded){
			Bundle bundle = new Bundle();
			bundle.putString("http_request_url", "http://games.example/dldversion/acquireimages");
			TaskLauncher.startJsonTask(handler, bundle).setWhat(145);
		}
		loadPopularize();
	}

	@Override
	public void setUserVisible(boolean isUserVisible) {
		super.setUserVisible(isUserVisible);
		if(isUserVisible){
			// Becoming visible triggers a refresh, but refreshDownloadStates still requires
			// resumed to be true.
			refreshDownloadStates();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A missing expiry reads as 0, so with no cache the check always passes; clearing also
		// drops the banner cache before loadPopularize fetches sections.
		long timeExpiredL = prefs.getLong("expired", 0L);
		if(timeExpiredL<System.currentTimeMillis()){//如果已过期
			prefs.edit().clear().commit();
			loadPopularize();
		}
		// Set after the expiry check and cleared in onStop; together with userVisible it gates
		// refreshDownloadStates.
		resumed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// resumed is still true at this point, so a visible fragment refreshes its download states
		// on pause.
		if(userVisible){
			refreshDownloadStates();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		resumed = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(bannerTimer != null){
			bannerTimer.interrupt();
		}
	}
	
}

/*
 * Lets the user pick a city. onCreate gives the adapter three lists owned here (recommended,
 * recent and all cities) and then requests the full province list. onSuccess fills those lists in
 * place and schedules a delayed adapter refresh. When no recommendations come back it looks up the
 * location: the saved one if there is one, otherwise a fresh Baidu fix delivered to
 * onReceiveLocation, or a retry when offline. The recent-city queue is read from a comma-separated
 * preference and written back by onProvinceChanged, and static methods taking an instance expose
 * the private fields and steps.
 */
package com.tortemex.news2.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tortemex.news2.FunctionActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.IfengLocation;
import com.tortemex.news2.bean.IfengProvince;
import com.tortemex.news2.bean.ProvinceList;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.util.IfengRoundQueue;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.IfengSideBar;
import com.tortemex.news2.widget.IfengTop;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.BaiduLocationHelper;
import unnamed.DataRequest;
import unnamed.LocalChannelManager;
import unnamed.NetworkState;
import unnamed.PageListener2;
import unnamed.PreferenceUtil;
import unnamed.ProvinceAdapter;
import unnamed.ProvinceAdapterRefresher;
import unnamed.ProvinceItemClickListener;
import unnamed.ProvinceListLoadCallback;
import unnamed.ProvinceSelectCallback;
import unnamed.ProvinceSwitchFinishCallback;
import unnamed.ResponseParsers;
import unnamed.UrlBuilder;

public class ProvinceSwitchActivity extends FunctionActivity implements
		PageListener2<ProvinceList<IfengProvince>>, BDLocationListener {
	private ProvinceAdapter adapter;
	/**
	 * Recently switched city names: loaded from preferences plus the city passed in the intent,
	 * appended to by setCurrentProvince and drained back into preferences by onProvinceChanged.
	 */
	private IfengRoundQueue<String> recentCities;
	/**
	 * A ProvinceIndexList, so indexOf accepts a city name; this list and recommendList go to the
	 * adapter once and are later only cleared and refilled, never replaced, so the adapter keeps
	 * the same objects.
	 */
	private List<IfengProvince> allCities;
	private List<IfengProvince> recommendList;
	private IfengSideBar sideBar;
	private TextView sideBarHint;
	private ListView listView;
	// 是否允许发起定位
	private boolean locating = true;
	// 页面类型
	private String pageType;
	// 页面来源
	private String refPage;
	private IfengTop topBar;
	private String switchedCityName;
	/**
	 * Wrap-content, not focusable and not touchable, so the side bar hint floats over the list
	 * without taking any input.
	 */
	private WindowManager.LayoutParams popupLayoutParams;
	private WindowManager windowManager;
	private Handler handler =new Handler();
    private View footerView;

	/**
	 * Public entry to the same in-place filter onSuccess uses; a null or empty list is left
	 * untouched.
	 */
	public static void prepareRecommendList(List value) {
		removeInvalidProvinces(value);
	}

    private static String buildRequestUrl(String locPro, String locCity, ProvinceDataType dataType) {
        // An encoding failure, including one from a null province or city, is swallowed and leaves
        // the empty string, so a URL is still built; a null dataType falls back to all.
        String encodedProvince = "";
        String encodedCity = "";
        try {
            encodedProvince = URLEncoder.encode(locPro,"UTF-8");
        } catch (Exception e) {
        }
        try {
            encodedCity = URLEncoder.encode(locCity,"UTF-8");
        } catch (Exception e) {
        }
        // The format is filled in order with the encoded province, the encoded city, then the type
        // name, such as "rec".
        String url = String.format(ApiUrls.PROVINCE_LIST_URL, encodedProvince, encodedCity, dataType == null ? ProvinceDataType.all.toString() : dataType.toString());
        UrlBuilder builder = new UrlBuilder();
        return builder.build(url);
    }

	private void loadProvinces(int requestType) {
		String province = "";
		String city = "";
		// Without a saved location the request still goes out, with an empty province and city.
		IfengLocation loc = BaiduLocationHelper.getInstance().getSavedLocation();
		if (loc != null) {
			province = loc.getProvince();
			city = loc.getCity();
		}
		// Always asks for the all type, with this activity as listener, so onSuccess or onFailure
		// receives the request with its requestType.
		DataRequest dataRequest = new DataRequest(buildRequestUrl(province,city,ProvinceDataType.all), this, ProvinceList.class,
				ResponseParsers.provinceListParser(), requestType, true);
		IfengNewsApp.getRequestQueue().addRequest(dataRequest);
	}

	private void initRecentCities(){
		recentCities = new IfengRoundQueue<String>();
		
		// An empty preference splits into a single empty string, so nothing is added; reading
		// stops at the first empty segment, so "A,,B" yields only A.
		String[] r = PreferenceUtil.getString(this, "latest_switched_cities", "").split(",");
		for (int i = 0, len = r.length; i < len; i++) {
			if (!TextUtils.isEmpty(r[i])) {
				recentCities.addLast(r[i]);
			} else {
				break;
			}
		}
		if(!TextUtils.isEmpty(switchedCityName)){
			recentCities.addLast(switchedCityName);
		}
	}
	
	/**
	 * 获取当前位置，显示推荐城市或常驻城市
	 */
	private void refreshLocation() {
		adapter.setHintRes(2131165756);
		IfengLocation loc = BaiduLocationHelper.getInstance().getSavedLocation();
		if (loc != null) {
			loadRecommendations(loc.getProvince(),loc.getCity());
		} else if (NetworkState.isConnected()) { // 如果网络连接正常
			BaiduLocationHelper bdLocation = BaiduLocationHelper.getInstance();
			// locating is cleared before the client starts, so repeated calls while a fix is
			// pending don't register the listener again; loadRecommendations sets it back to true.
			if (this.locating) {
				locating = false;
				bdLocation.registerListener(this);
				bdLocation.start();
			}
		} else {
			// Offline: only the delayed refresh runs, and locating is re-armed so a later call can
			// try locating again.
			scheduleReload();
			this.locating = true;
		}
	}

	private void loadRecommendations(String locPro,String locCity) {
        String url = buildRequestUrl(locPro,locCity,ProvinceDataType.rec);
		ProvinceListLoadCallback callback = new ProvinceListLoadCallback(this);
		// Results of this request go to ProvinceListLoadCallback, not to this activity's
		// onSuccess.
		DataRequest dataRequest = new DataRequest(url, callback,
				ProvinceList.class, ResponseParsers.provinceListParser(),
				257, false);
		IfengNewsApp.getRequestQueue().addRequest(dataRequest);
		this.locating = true;
	}

	private void scheduleReload() {
		// Each call posts its own ProvinceAdapterRefresher to run 500 ms later on the handler.
		handler.postDelayed(new ProvinceAdapterRefresher(this), 500);
	}
    
	private static void removeInvalidProvinces(List<IfengProvince> provinces) {
		if (provinces != null && !provinces.isEmpty()) {
			Iterator<IfengProvince> i = provinces.iterator();
			while (i.hasNext()) {
				// The iterator's remove lets entries whose isValue() is false be dropped while
				// walking the list.
				if (!i.next().isValue()) {
					i.remove();
				}
			}
		}
	}

	@Override
	public void onSuccess(
			DataRequest<?, ?, ProvinceList<IfengProvince>> dataRequest) {
		// For request type 512, a disk-cache entry for this URL older than 600000 ms (10 minutes)
		// discards the result and re-requests with type 257. An entry saved 11 minutes ago
		// triggers that reload, and nothing below runs.
		if (dataRequest.getRequestType() == 512) {
			if (IfengNewsApp.getInstance().getHttpManager().getDiskCache()
					.isExpired(dataRequest.getParam().toString(), 600000)) { // 缓存内容超过10分钟则重新请求
				loadProvinces(257);
				return;
			}
		}
		ProvinceList<IfengProvince> dataProvider = dataRequest.getResult();
		if(dataProvider != null){
    		List<IfengProvince> recommend = dataProvider.getRecommend();
    		removeInvalidProvinces(recommend);
    		// A missing or empty recommend list keeps the previous recommendations instead of
    		// clearing them.
    		if (recommend != null && !recommend.isEmpty()) {
    			recommendList.clear();
    			recommendList.addAll(recommend);
    		}
    		
    		Map<String, List<IfengProvince>> cList = dataProvider.getCitiesList();
    		// The full list is rebuilt only when the map has entries; each city group is filtered
    		// and then appended in the map's iteration order.
    		if (cList != null && !cList.isEmpty()) {
    			if(!allCities.isEmpty()){
    				allCities.clear();
    			}
    			for (List<IfengProvince> value : cList.values()) {
    				removeInvalidProvinces(value);
    				if (value != null && !value.isEmpty()) {
    					allCities.addAll(value);
    				}
    			}
    		}
    		// A saved location that still produced no recommendations switches the adapter to a
    		// different hint.
    		if (recommendList.isEmpty() && BaiduLocationHelper.getInstance().getSavedLocation() != null) {
    			adapter.setHintRes(2131165758);
    		}
    		// Nothing is refreshed when both lists are empty.
    		if(!allCities.isEmpty() || !recommendList.isEmpty()){
    			scheduleReload();
    		}
    		
    		// Only a type-512 response with no recommendations, while connected, starts the
    		// location lookup; results of other request types never trigger it.
    		if (NetworkState.isConnected() && dataRequest.getRequestType() == 512 && recommendList.isEmpty()) {
    			refreshLocation();
    		}
		}
		
	}

	@Override
	public void onFailure(
			DataRequest<?, ?, ProvinceList<IfengProvince>> dataRequest) {
		// On failure only the delayed refresh is scheduled; both lists keep their earlier
		// contents.
		scheduleReload();
	}

	@Override
	public void onComplete(
			DataRequest<?, ?, ProvinceList<IfengProvince>> dataRequest) {
	}

	@Override
	public void finish() {
		super.finish();
		// Sets the shared flag that PushPassThroughActivity.onResume checks to close itself.
		StatisticUtil.pageFinished = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(2130903141);
		pageType = StatisticUtil.StatisticPageType.ctp.toString();
		Intent intent = getIntent();
		refPage = intent.getStringExtra("ifeng.page.attribute.ref");
		switchedCityName = intent.getStringExtra("extra.com.ifeng.news2.switched_city_name");
		// Normalised to empty so the title concatenation and initRecentCities never see null.
		switchedCityName = switchedCityName == null ? "" : switchedCityName;
		topBar = (IfengTop) findViewById(R.id.top_bar);
		topBar.setTextContent(getString(2131165754) + switchedCityName);
		topBar.setAllContentClickListener(new ProvinceSwitchFinishCallback(this));
		listView = (ListView) findViewById(R.id.list_view);
		if(Build.VERSION.SDK_INT > 9){
			listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		}
        footerView = LayoutInflater.from(this).inflate(2130903385, null, false);
        listView.addFooterView(footerView);
		adapter = new ProvinceAdapter(this);
		// The lists exist and initRecentCities has run before they reach the adapter and before
		// loadProvinces is called, so responses find them ready.
		allCities = new ProvinceIndexList(this);
		recommendList = new ArrayList<IfengProvince>();
		initRecentCities();
		adapter.setProvinces(recommendList);
		adapter.setRecentQueue(recentCities);
		adapter.setItems(allCities);
		listView.setAdapter(adapter);

		sideBar = (IfengSideBar) findViewById(R.id.sidebar_al);
		sideBar.setListView(listView);
		// The hint view is inflated without a parent; onResume attaches it to the window and
		// onPause removes it, so those two calls must stay paired.
		sideBarHint = (TextView) LayoutInflater.from(this).inflate(2130903160, null);
		sideBarHint.setVisibility(View.INVISIBLE);
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		popupLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		sideBar.setTextView(sideBarHint);
		adapter.setListener(new ProvinceSelectCallback(this));
		listView.setOnItemClickListener(new ProvinceItemClickListener(this));
		// 发送页首流量统计
		new PageStatistic.Builder().addID(pageType).addRef(refPage)
				.addType(StatisticUtil.StatisticPageType.other)
				.builder().runStatistics();
		// The first request uses type 258; onSuccess checks cache age only for type 512.
		loadProvinces(258);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
	protected void onPause() {
		super.onPause();
		if (windowManager != null && sideBarHint != null) {
			windowManager.removeView(sideBarHint);
		}
	}

	@Override
	public void onReceiveLocation(BDLocation loc) { // 等待定位服务返回定位结果
		// After one fix the client is stopped and unregistered, and any running process named
		// "com.tortemex.news2:remote" is killed. With a null fix nothing is requested and locating
		// stays false.
		BaiduLocationHelper.getInstance().stop();
		BaiduLocationHelper locationHelper = BaiduLocationHelper.getInstance();
		if (locationHelper.locationClient != null) {
			locationHelper.locationClient.unRegisterLocationListener(this);
		}
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> lai = am.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> iter = lai.iterator();
		while (iter.hasNext()) {
			ActivityManager.RunningAppProcessInfo ai = iter.next();
			if (ai.processName != null && ai.processName.equals("com.tortemex.news2:remote")) {
				android.os.Process.killProcess(ai.pid);
			}
		}
		if(loc != null){
			loadRecommendations(loc.getProvince(),loc.getCity());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (windowManager != null && sideBarHint != null && popupLayoutParams != null) {
			windowManager.addView(sideBarHint, popupLayoutParams);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Returns the city name from the intent, normalised to empty; setCurrentProvince doesn't
	 * change it.
	 */
	public static String getCurrentProvinceName(ProvinceSwitchActivity a) {
		return a.switchedCityName;
	}
	
	public static void setCurrentProvince(ProvinceSwitchActivity a, IfengProvince province) {
		// Null or invalid provinces are ignored; the local channel is replaced only when one
		// already exists, but the name is always queued as recent.
		if (province != null && province.isValue()) {
			if (LocalChannelManager.hasLocalChannel()) {
				LocalChannelManager.replaceLocalChannel(a, province.getType(), province.getName(), province.getId());
			}
			a.recentCities.addLast(province.getName());
		}
	}

	public static void onProvinceChanged(ProvinceSwitchActivity a) {
		StringBuilder sb = new StringBuilder();
		// Names are removed from the front and joined with commas; once realSize() is 1 the loop
		// stops and the last name is written without a trailing comma, so A, B, C becomes "A,B,C".
		// This consumes the queue rather than copying it.
		while (!a.recentCities.isEmpty() && a.recentCities.realSize() != 1) {
			sb.append(a.recentCities.removeFirst()).append(",");
		}
		if(!a.recentCities.isEmpty()){
			sb.append(a.recentCities.removeFirst());
		}
		PreferenceUtil.putString(a, "latest_switched_cities", sb.toString());
	}

	public static View getLoadingView(ProvinceSwitchActivity a) { return a.footerView; }

    public static List<IfengProvince> getProvinceList(ProvinceSwitchActivity a) {
		return a.allCities;
	}

	public static List getRecommendList(ProvinceSwitchActivity a) {
		return a.recommendList;
	}

	public static ProvinceAdapter getAdapter(ProvinceSwitchActivity a) {
		return a.adapter;
	}

	public static void refreshProvinceList(ProvinceSwitchActivity a) {
		a.scheduleReload();
	}

	public static void loadProvinces(ProvinceSwitchActivity a) {
		a.loadProvinces(258);
	}

	public static void resetSearch(ProvinceSwitchActivity a) {
		a.refreshLocation();
	}
}

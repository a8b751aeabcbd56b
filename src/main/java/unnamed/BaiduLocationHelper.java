/*
 * Holds one shared Baidu LocationClient, configured in the constructor, and exposes listener
 * registration, start and stop on it. Callers get the shared object from getInstance, register a
 * listener, then call start; stop halts the requests. Separately, the static getSavedLocation
 * rebuilds a location from province, city and coordinate strings kept in preferences.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.IfengLocation;

public final class BaiduLocationHelper {
	/**
	 * Created lazily by getInstance, which holds the class lock so concurrent first calls build
	 * only one client.
	 */
	private static BaiduLocationHelper instance;
	public LocationClient locationClient;

	public BaiduLocationHelper() {
		IfengNewsApp mApp = IfengNewsApp.getInstance();
		this.locationClient = new LocationClient(mApp);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);			//是否打开GPS
		option.setAddrType("all"); 			//返回的定位结果包含地址信息
		option.setCoorType("bd09ll"); 		//返回的定位结果是百度经纬度
		option.disableCache(false);			//不禁用缓存定位
		option.setScanSpan(5000); 			//设置发起定位请求的间隔时间为5000ms
		this.locationClient.setLocOption(option);
	}

	public static synchronized BaiduLocationHelper getInstance() {
		if (null == instance) {
			instance = new BaiduLocationHelper();
		}
		return instance;
	}
	/**
	 * 获得保存在偏好中的位置信息，如果没有取到则返回null
	 * @return IfengLocation
	 */
	public static IfengLocation getSavedLocation() {
		IfengLocation location = null;
		String province    = PreferenceUtil.getString(IfengNewsApp.getInstance(), "ifeng_province","");
		String city        = PreferenceUtil.getString(IfengNewsApp.getInstance(), "ifeng_city","");
		// Returns null unless both province and city are non-empty; missing coordinates fall back
		// to the string "0".
		if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
			String longitude = PreferenceUtil.getString(IfengNewsApp.getInstance(), "ifeng_longitude","0");
			String latitude  = PreferenceUtil.getString(IfengNewsApp.getInstance(), "ifeng_latitude","0");
			location = new IfengLocation();
			location.setProvince(province);
			location.setCity(city);
			// A malformed stored coordinate resets both values, so longitude "abc" with a valid
			// latitude still yields (0.0, 0.0).
			try {
				location.setLongitude(Double.valueOf(longitude));
				location.setLatitude(Double.valueOf(latitude));
			}
			catch (NumberFormatException e) {
				location.setLongitude(0.0);
				location.setLatitude(0.0);
			}
		}
		return location;
	}
	/**
	 * 注册百度定位监听
	 */
	public final void registerListener(BDLocationListener l) {
		// Each client call is guarded so a null client makes these methods do nothing.
		if (null != locationClient) {
			this.locationClient.registerLocationListener(l);
		}
	}

	public final void start() {
		if (null != locationClient) {
			this.locationClient.start();
		}
	}

	public final void stop() {
		if (null != locationClient) {
			this.locationClient.stop();
		}
	}
}

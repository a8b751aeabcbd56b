/*
 * Handles Baidu location callbacks. A usable fix is saved to preferences, stops location and the
 * remote process, loads location channels and refreshes push tags. Tags take the form
 * "L:province_city_district", plus "L:province" and "L:province_city". If the district tag equals
 * the one saved under ifeng_location, stored tags are re-sent. Otherwise old location and foreign
 * version tags are swapped for the new ones and the new tag is saved.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.fragment.RecommendChannelFragment;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

public final class LocationReceiver implements BDLocationListener {
    final IfengNewsApp app;
    /**
     * Counts every callback, including successful ones, and is reset only on the forced stop
     * below.
     */
    private int retryCount;

    private LocationReceiver(final IfengNewsApp app) {
        super();
        this.app = app;
        this.retryCount = 0;
    }

    public LocationReceiver(final IfengNewsApp app, final byte b) {
        this(app);
    }

    @Override
    public final void onReceiveLocation(final BDLocation location) {
        // Trace: calls one to three see 0, 1 and 2 and continue. The fourth sees 3, stops
        // location, kills the remote process, discards its fix and resets the count.
        if (this.retryCount++ >= 3) {
        	BaiduLocationHelper.getInstance().stop();
            IfengNewsApp.killRemoteProcess(this.app);
            this.retryCount = 0;
        }
        else {
            if (location == null) {
                // all following cases depend on location
                return;
            }
            // Only fixes with type code 161 continue; others return early, though the call was
            // still counted above.
            if (location.getLocType() != 161) {
                return;
            }

            final String province = location.getProvince();
            final String city = location.getCity();
            if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
                // needs at least a province or a city
                return;
            }
            final double latitude = location.getLatitude();
            final double longitude = location.getLongitude();
            PreferenceUtil.putString(IfengNewsApp.getApplication(), "ifeng_province", province);
            PreferenceUtil.putString(IfengNewsApp.getApplication(), "ifeng_city", city);
            PreferenceUtil.putString(IfengNewsApp.getApplication(), "ifeng_longitude", String.valueOf(longitude));
            PreferenceUtil.putString(IfengNewsApp.getApplication(), "ifeng_latitude", String.valueOf(latitude));

            try {
                // If encoding fails, the shared city becomes null and the "city" preference keeps
                // its earlier value.
                RecommendChannelFragment.city = URLEncoder.encode(city, "UTF-8");
                PreferenceUtil.putString(IfengNewsApp.getApplication(), "city", RecommendChannelFragment.city);
            }
            catch (Exception e) {
            	RecommendChannelFragment.city = null;
            }
            final StringBuffer stringBuffer = new StringBuffer(50);
            stringBuffer.append("L:").append(province).append("_").append(city).append("_").append(location.getDistrict());
            BaiduLocationHelper.getInstance().stop();
            IfengNewsApp.killRemoteProcess(this.app);
            // The tag is read before the buffer is cleared and reused for the query string, so the
            // two never mix.
            final String locationTag = stringBuffer.toString();
            final String savedLocation = PreferenceUtil.getString(IfengNewsApp.getApplication(), "ifeng_location", "");
            IfengNewsApp.loadLocationChannels(this.app, location);
            stringBuffer.delete(0, stringBuffer.length());
            stringBuffer.append("");
            stringBuffer.append("province=" + URLEncoder.encode(province));
            stringBuffer.append("&city=" + URLEncoder.encode(city));
            stringBuffer.append("&district=" + URLEncoder.encode(location.getDistrict()));
            PreferenceUtil.putString(IfengNewsApp.getApplication(), "local_info", stringBuffer.toString());
            // Same location as the saved tag: the stored push tags are sent again, but only when
            // push is active and MIUI push is not in use.
            if (savedLocation.equals(locationTag)) {
                if (StringUtil2.shouldUseMiuiPush(this.app)) {
                    return;
                }
                if (!PushUtil.isPushActivated(IfengNewsApp.getApplication())) {
                    return;
                }
                PushControl.setTags(IfengNewsApp.getApplication(), PushControl.getTags(IfengNewsApp.getApplication()));
            }
            else {
                String provinceTag = null;
                String cityTag = null;
                if (!TextUtils.isEmpty(province)) {
                    provinceTag = "L:" + province;
                }
                if (!TextUtils.isEmpty(city)) {
                    // The city tag always includes the province, so an empty province with city C
                    // gives "L:_C".
                    cityTag = "L:" + province + "_" + city;
                }
                final Set<String> notificationTags = PushPreferences.getNotificationTags(IfengNewsApp.getApplication());
                // Drops the saved tag, then every JW: or L: tag and version-like tags such as
                // 4.3.1 that differ from the running version name. The new location tags are then
                // added.
                notificationTags.remove(savedLocation);
                final Iterator<String> iterator = notificationTags.iterator();
                while (iterator.hasNext()) {
                    final String tag = iterator.next();
                    // drop old location tags and version tags of other app versions
                    if (tag.startsWith("JW:") || tag.startsWith("L:") || (Pattern.compile("4\\.[0-9]\\.[0-9]").matcher(tag).matches() && !tag.equals(DeviceUtil2.getVersionName(IfengNewsApp.getApplication())))) {
                        iterator.remove();
                    }
                }
                notificationTags.add(locationTag);
                if (provinceTag != null) {
                    notificationTags.add(provinceTag);
                }
                if (cityTag != null) {
                    notificationTags.add(cityTag);
                }
                // When these checks return early, the tags were rebuilt but not sent and
                // ifeng_location is not updated, so the next fix takes this branch again.
                if (StringUtil2.shouldUseMiuiPush(this.app)) {
                    return;
                }
                if (!PushUtil.isPushActivated(IfengNewsApp.getApplication())) {
                    return;
                }
                AppLogger.logInfo("IfengNewsApp", "Ipush set tags: " + notificationTags.toString());
                PushControl.setTags(IfengNewsApp.getApplication(), notificationTags.toArray(new String[notificationTags.size()]));
                PreferenceUtil.putString(IfengNewsApp.getApplication(), "ifeng_location", locationTag);
            }
        }
    }
}

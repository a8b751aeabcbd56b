// Stand-in for the Baidu location SDK's LocationClient: delivers a location fixed by a setting, no real positioning.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * After start() every registered listener gets the set location on the main thread, then again
 * every scan span (when the span is 1000 ms or more) until stop().
 * The location comes from setLocation(...) or, when none was set, from the system properties
 * baidu.location.province, .city, .district, .latitude and .longitude. With neither, each fix is
 * a failed one (type 62, no address).
 */
public class LocationClient {
    private static BDLocation fixedLocation;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** Sets the location every client delivers from now on; null goes back to the system properties. */
    public static void setLocation(BDLocation location) {
        fixedLocation = location;
    }

    static BDLocation currentLocation() {
        if (fixedLocation != null) {
            return fixedLocation;
        }
        BDLocation location = new BDLocation();
        String province = System.getProperty("baidu.location.province");
        String city = System.getProperty("baidu.location.city");
        if (province == null && city == null) {
            return location;
        }
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setAddress(province, city, System.getProperty("baidu.location.district", ""));
        location.setLatitude(Double.parseDouble(System.getProperty("baidu.location.latitude", "0")));
        location.setLongitude(Double.parseDouble(System.getProperty("baidu.location.longitude", "0")));
        return location;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }
}

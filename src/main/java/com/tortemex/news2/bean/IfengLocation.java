/*
 * Holds a province, a city and longitude and latitude coordinates, together with four string key
 * constants. The province and city getters never return null, so callers get "" when a name is
 * missing.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

public class IfengLocation {
    /**
     * Four string key constants; none of them is read anywhere in this class.
     */
    public static final String IFENG_CITY = "ifeng_city";
    public static final String IFENG_PROVINCE = "ifeng_province";
    public static final String IFENG_LONGITUDE = "ifeng_longitude";//经度
    public static final String IFENG_LATITUDE = "ifeng_latitude";//纬度

    private String mProvince;
    private String mCity;
    private double longitude;//经度
    private double latitude;//纬度

    /**
     * The coordinates default to 0.0, and the names stay null but are read back as "".
     */
    public IfengLocation() {

    }

    public IfengLocation(String province, String city, double longitude, double latitude) {
        mProvince = province;
        mCity = city;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getCity() {
        // Returns "" for both null and empty, so the caller sees the two cases the same way.
        return TextUtils.isEmpty(mCity) ? "" : mCity;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return TextUtils.isEmpty(mProvince) ? "" : mProvince;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }
}

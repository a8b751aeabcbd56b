package com.tortemex.news2.plutus.core.model.bean;

import java.io.Serializable;

/**
 * 一条广告曝光记录：广告id、曝光值和起止时间
 */
public class AdExposure implements Serializable {

    private static final long serialVersionUID = 1L;

    private String adId;

    private String value;

    private String startTime;

    private String endTime;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}

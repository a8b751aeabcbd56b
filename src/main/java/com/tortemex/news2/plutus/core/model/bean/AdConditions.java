/*
 * Serializable holder for one ad's display conditions: its position in pvs, a show type and show
 * weight, a weight and the video display time, all stored as strings except the index.
 */
package com.tortemex.news2.plutus.core.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 广告中conditions对象
 */
public class AdConditions implements Serializable {
    private static final long serialVersionUID = 4781931603630650218L;

    // 在pvs中的下标
    private int index = -1;

    // 权重对应显示类型(数量)
    private String showType;

    // 权重对应显示权重
    private String showWeight;

    // 视频广告显示时间
    private String videotime;

    // 对应权重
    private String weight;

    public int getIndex() {
        return index;
    }

    public String getShowType() {
        return showType;
    }

    public String getShowWeight() {
        return showWeight;
    }

    public String getVideotime() {
        // Null or empty returns "0"; otherwise the value is trimmed, so " 15 " gives "15", while "
        // " is not empty and trims to "".
        return TextUtils.isEmpty(videotime) ? "0" : videotime.trim();
    }

    public String getWeight() {
        return weight;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setShowWeight(String showWeight) {
        this.showWeight = showWeight;
    }

    public void setVideotime(String videotime) {
        this.videotime = videotime;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}

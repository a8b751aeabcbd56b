package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 开屏广告的动作数据：广告id和曝光统计地址
 */
public class SplashAdAction implements Serializable {

    private static final long serialVersionUID = 1L;

    private String adId;

    // 曝光统计url
    private ArrayList<String> pvurl = new ArrayList<String>();

    public String getAdId() {
        return adId;
    }

    public ArrayList<String> getPvurl() {
        return pvurl;
    }
}

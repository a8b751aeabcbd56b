/*
 * Serializable holder for an ad's action: a type, a landing-page URL, a list of count-tracking
 * URLs and a loading URL.
 */
package com.tortemex.news2.plutus.core.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 广告中action数据对象
 */
public class AdAction implements Serializable {

    private static final long serialVersionUID = -6377004261524322706L;

    // 广告动作类型
    private String type = "";

    // 广告落地页url
    private String url = "";

    // 广告次数url
    private ArrayList<String> pvurl = new ArrayList<String>();

    private String loadingurl;
    public String getLoadingurl() {
        // A null or empty loading URL is returned as an empty string, so this getter never returns
        // null.
        return TextUtils.isEmpty(loadingurl) ? "" : loadingurl;
    }

    public void setLoadingurl(String loadingurl) {
        this.loadingurl = loadingurl;
    }

    /**
     * This class has no setter for type, so it keeps its empty default unless it is filled in some
     * other way.
     */
    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<String> getPvurl() {
        return pvurl;
    }

    /**
     * The given list is stored as is, and getPvurl returns that same list object, so callers share
     * it.
     */
    public void setPvurl(ArrayList<String> pvurl) {
        this.pvurl = pvurl;
    }

}

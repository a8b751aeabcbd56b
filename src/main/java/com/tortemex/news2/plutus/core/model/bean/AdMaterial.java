package com.tortemex.news2.plutus.core.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一条广告素材：文字、图片、动作和显示条件
 */
public class AdMaterial implements Serializable {

    private static final long serialVersionUID = 1L;

    // 广告id
    private String adId = "";

    // 广告文字
    private String text = "";

    // 广告图片url
    private String imageURL = "";

    // 组图广告的图片
    private ArrayList<String> photos = new ArrayList<String>();

    // 应用下载广告的描述
    private String appAdvDescription = "";

    // 软文标记
    private int adVertorial;

    private AdAction adAction;

    private AdConditions adConditions;

    // 交给页面js的本地图片路径、动作类型和落地页url
    private String imgPath;

    private String type;

    private String url;

    public String getAdId() {
        return adId;
    }

    public String getText() {
        return text;
    }

    public String getImageURL() {
        return imageURL;
    }

    public ArrayList<String> getPhotos() {
        return photos == null ? new ArrayList<String>() : photos;
    }

    public String getAppAdvDescription() {
        return appAdvDescription;
    }

    public int getAdVertorial() {
        return adVertorial;
    }

    public AdAction getAdAction() {
        return adAction;
    }

    public AdConditions getAdConditions() {
        return adConditions;
    }

    /**
     * The show type (img, app, photos, large, video) comes from the conditions; null without them.
     */
    public String getAdvShowType() {
        return adConditions == null ? null : adConditions.getShowType();
    }

    public int getShowWeight() {
        return adConditions == null ? 0 : toInt(adConditions.getShowWeight());
    }

    public int getWeight() {
        return adConditions == null ? 0 : toInt(adConditions.getWeight());
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private static int toInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "AdMaterial[" + adId + ", " + text + "]";
    }
}

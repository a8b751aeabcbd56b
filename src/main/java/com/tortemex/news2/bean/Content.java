package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 专题正文的公共信息: 网页地址、分享地址、版式 (normal/custom) 和文字颜色
 */
public class Content implements Serializable {

    private static final long serialVersionUID = 1L;

    private String wwwUrl = "";
    private String shareurl = "";
    private String style = "normal";
    private String color = "";

    public String getWwwUrl() {
        return wwwUrl;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getStyle() {
        return style;
    }

    public String getColor() {
        return color;
    }
}

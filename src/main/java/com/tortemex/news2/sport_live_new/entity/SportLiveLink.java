package com.tortemex.news2.sport_live_new.entity;

import java.io.Serializable;

/**
 * The link of a live entry: its type ("web" or an extension type), its URL and the text color as
 * hex digits without a prefix (e.g. "ff0000").
 */
public class SportLiveLink implements Serializable {
    private static final long serialVersionUID = -2317043591962722316L;
    private String type;
    private String url;
    private String color;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getColor() {
        return color;
    }
}

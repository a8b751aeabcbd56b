package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a search found: per channel (channelData), subscriptions (cdata), news (data), pictures
 * (picData) and videos (videoData).
 */
public class SearchResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<ChannelData> channelData;

    private ArrayList<SearchResultItemBean> cdata;

    private ArrayList<SearchResultItemBean> data;

    private ArrayList<SearchResultItemBean> picData;

    private ArrayList<SearchResultItemBean> videoData;

    public ArrayList<ChannelData> getChannelData() {
        return channelData;
    }

    public ArrayList<SearchResultItemBean> getCdata() {
        return cdata;
    }

    public ArrayList<SearchResultItemBean> getData() {
        return data;
    }

    public ArrayList<SearchResultItemBean> getPicData() {
        return picData;
    }

    public ArrayList<SearchResultItemBean> getVideoData() {
        return videoData;
    }

    /** True when no section holds anything. */
    public boolean isEmpty() {
        return isEmpty(channelData) && isEmpty(cdata) && isEmpty(data) && isEmpty(picData) && isEmpty(videoData);
    }

    private static boolean isEmpty(ArrayList<?> list) {
        return list == null || list.isEmpty();
    }
}

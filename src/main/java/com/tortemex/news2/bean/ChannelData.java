package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The items a search found in one channel, under the channel's name.
 */
public class ChannelData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String channelName;

    private ArrayList<SearchResultItemBean> data;

    public String getChannelName() {
        return channelName;
    }

    public ArrayList<SearchResultItemBean> getData() {
        return data;
    }
}

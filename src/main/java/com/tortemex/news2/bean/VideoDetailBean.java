package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The video detail answer: a list that holds the one video asked for.
 */
public class VideoDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private ArrayList<VideoDetailInfo> singleVideoInfo;

    public ArrayList<VideoDetailInfo> getSingleVideoInfo() {
        return singleVideoInfo;
    }
}

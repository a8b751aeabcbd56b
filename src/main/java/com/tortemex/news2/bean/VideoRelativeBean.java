package com.tortemex.news2.bean;

import java.util.ArrayList;

/**
 * The related-videos answer of a video: the column it belongs to and the videos related to it.
 */
public class VideoRelativeBean extends VideoColumnUnit {

    private static final long serialVersionUID = 1L;
    private ArrayList<VideoRelativeInfo> relativeVideoInfo;

    public ArrayList<VideoRelativeInfo> getRelativeVideoInfo() {
        return relativeVideoInfo;
    }
}

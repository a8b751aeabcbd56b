package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * One video as the video detail answer gives it; field names are those of the answer.
 */
public class VideoDetailInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String title;
    private String imgURL;
    private String largeImgURL;
    private String smallImgURL;
    private String videoLength;
    private String videoURLHigh;
    private String videoURLLow;

    public String getTitle() {
        return title;
    }

    public String getImgURL() {
        return imgURL;
    }

    public String getLargeImgURL() {
        return largeImgURL;
    }

    public String getSmallImgURL() {
        return smallImgURL;
    }

    /** Seconds, or "mm:ss". */
    public String getVideoLength() {
        return videoLength;
    }

    public String getVideoURLHigh() {
        return videoURLHigh;
    }

    public String getVideoURLLow() {
        return videoURLLow;
    }
}

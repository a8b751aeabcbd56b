package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.ImageLoadable;

import java.io.Serializable;

/**
 * One related video under the video detail player. Its pictures are bound by the card adapter, so
 * it names no picture views of its own.
 */
public class VideoRelativeInfo implements ImageLoadable, Serializable {

    private static final long serialVersionUID = 1L;
    private String GUID;
    private String title;
    private String columnName;
    private String imgURL;
    private String smallImgURL;
    private String videoLength;
    private String videoURLHigh;
    private String videoURLLow;

    public String getGUID() {
        return GUID;
    }

    public String getTitle() {
        return title;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getImgURL() {
        return imgURL;
    }

    public String getSmallImgURL() {
        return smallImgURL;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public String getVideoURLHigh() {
        return videoURLHigh;
    }

    public String getVideoURLLow() {
        return videoURLLow;
    }

    @Override
    public int[] getResIds() {
        return null;
    }

    @Override
    public String getThumbnailUrl(int idx) {
        return null;
    }
}

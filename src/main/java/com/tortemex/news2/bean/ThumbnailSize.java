package com.tortemex.news2.bean;

/**
 * The pixel size of a live stream's or a video's thumbnail, as the server gives it beside the
 * thumbnail URL.
 */
public class ThumbnailSize extends DocSize {

    private static final long serialVersionUID = 1L;
}

package com.tortemex.news2.channel.entity;

/**
 * A list item whose pictures are loaded into views: the ids of those views, and the picture
 * address for each id (null when there is none).
 */
public interface ImageLoadable {

    int[] getResIds();

    String getThumbnailUrl(int idx);
}

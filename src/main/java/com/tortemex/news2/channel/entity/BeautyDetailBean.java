package com.tortemex.news2.channel.entity;

import java.io.Serializable;

/**
 * The answer of a beauty detail URL: one item in its body, shaped like a row of the beauty list.
 */
public class BeautyDetailBean implements Serializable {
    private static final long serialVersionUID = 6013482770951232115L;

    private BeautyItemBean body;

    /**
     * Null when the answer carried no body.
     */
    public BeautyItemBean getBeautyBean() {
        return body;
    }
}

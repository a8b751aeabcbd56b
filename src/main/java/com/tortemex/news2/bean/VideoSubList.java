package com.tortemex.news2.bean;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a video subscription's list.
 */
public class VideoSubList implements PageEntity, Serializable {

    private static final long serialVersionUID = 1L;
    private ArrayList<VideoSubBean> list;

    @Override
    public List<?> getData() {
        return list;
    }

    /** The answer gives no page count: paging goes on until a page comes back empty. */
    @Override
    public int getPageSum() {
        return Integer.MAX_VALUE;
    }
}

package com.tortemex.news2.bean;

import com.jaltavia.form.PageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's collection as the server lists it, with the number of pages.
 */
public class CollectionUnit implements PageEntity {

    private static final long serialVersionUID = 1L;

    private ArrayList<CollectionBean> list;

    private int pageSum;

    public ArrayList<CollectionBean> getList() {
        return list;
    }

    @Override
    public List<?> getData() {
        return list;
    }

    @Override
    public int getPageSum() {
        return pageSum;
    }
}

package com.tortemex.news2.bean;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's collection as the server lists it.
 */
public class CollectionUnit implements PageEntity, Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<CollectionBean> list;

    private int totalPage;

    public ArrayList<CollectionBean> getList() {
        return list;
    }

    @Override
    public ArrayList<CollectionBean> getData() {
        return list;
    }

    @Override
    public int getPageSum() {
        return totalPage;
    }
}

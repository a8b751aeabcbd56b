package com.tortemex.news2.bean;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of found subscriptions, with the number of pages the search has.
 */
public class SearchSubscriptionList implements PageEntity, Serializable {

    private static final long serialVersionUID = 1L;

    private int totalPage;

    private ArrayList<SearchSubscriptionItemBean> data = new ArrayList<SearchSubscriptionItemBean>();

    @Override
    public ArrayList<SearchSubscriptionItemBean> getData() {
        return data;
    }

    @Override
    public int getPageSum() {
        return totalPage;
    }
}

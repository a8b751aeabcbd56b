package com.tortemex.news2.bean;

import java.io.Serializable;

import unnamed.SearchListItem;

/**
 * A subscription (category) that a search found: its id, name, description and logo.
 */
public class SearchSubscriptionItemBean implements SearchListItem, Serializable {

    private static final long serialVersionUID = 1L;

    private String cateid;

    private String catename;

    private String description;

    private String logo;

    public String getCateid() {
        return cateid;
    }

    public String getCatename() {
        return catename;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }
}

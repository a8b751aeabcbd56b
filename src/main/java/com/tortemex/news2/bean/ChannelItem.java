package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * One video column in the column list: its id, name, short description and logo.
 */
public class ChannelItem implements Serializable {

    private static final long serialVersionUID = 2283395517160420291L;

    private String id;
    private String name;
    private String desc;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getLogo() {
        return logo;
    }
}

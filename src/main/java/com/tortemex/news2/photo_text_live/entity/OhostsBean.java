package com.tortemex.news2.photo_text_live.entity;

import java.io.Serializable;

/**
 * One host of a live room, as the live info lists them (o_hosts).
 */
public class OhostsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    public String getId() {
        return id;
    }
}

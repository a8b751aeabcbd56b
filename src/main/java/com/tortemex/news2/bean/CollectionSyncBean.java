package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * One collected item as it is posted for sync: document id, title, type, the address to open it
 * again and its thumbnail.
 */
public class CollectionSyncBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String docid;

    private String title;

    private String type;

    private String url;

    private String thumbnail;

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}

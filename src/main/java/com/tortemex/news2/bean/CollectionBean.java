package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * One row of the collection list: a collected item (id, docid, title, type, url, thumbnail and
 * ctime, the collection time in seconds), or a date header (renderType 1) that shows date.
 */
public class CollectionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String docid;

    private String title;

    private String type;

    private String url;

    private String thumbnail;

    private String ctime;

    private String date;

    private int renderType;

    public String getId() {
        return id;
    }

    public String getDocid() {
        return docid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }
}

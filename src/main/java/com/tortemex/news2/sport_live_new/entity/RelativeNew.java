package com.tortemex.news2.sport_live_new.entity;

import java.io.Serializable;

/**
 * One related news entry of a match report: the id is the document id, or the extension URL for
 * types not starting with "doc" ("slide", "video", ...).
 */
public class RelativeNew implements Serializable {
    private static final long serialVersionUID = 5178205914035432367L;
    private String id;
    private String title;
    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}

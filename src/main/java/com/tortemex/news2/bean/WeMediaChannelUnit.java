package com.tortemex.news2.bean;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ReadRecordStore;

/**
 * One document of a we-media list: its title (name), thumbnail, the column it comes from and the
 * links that open it (the first link decides how).
 */
public class WeMediaChannelUnit implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String thumb;
    private String catid;
    private String cateName;
    private String commentsall;
    private ArrayList<Extension> links = new ArrayList<Extension>();
    private String pageRef;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCatid() {
        return catid;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCommentsall() {
        return commentsall;
    }

    public ArrayList<Extension> getLinks() {
        return links;
    }

    /** The page the unit is shown on; getPageRef hands it on as the ref of the page it opens. */
    public void setPageId(String pageId) {
        this.pageRef = pageId;
    }

    public String getPageRef() {
        return TextUtils.isEmpty(pageRef) ? "" : pageRef;
    }

    /** Read documents are shown in a lighter colour. */
    public int getTitleColor() {
        return ReadRecordStore.isRead(id) ? 0xff8492a7 : 0xff004276;
    }
}

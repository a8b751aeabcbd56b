package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ReadRecordStore;

/**
 * One document row of a list (topic lists, subscription lists, the collection). The collection
 * also keeps its sync data here: status, syn_status, owner, token, ctime and idInServer.
 */
public class ListItem implements Serializable {

    private static final long serialVersionUID = -4870312406327513580L;

    private String documentId;
    private String id;
    private String title;
    private String thumbnail;
    private String type;
    private String introduction;
    private String source;
    private String editTime;
    private String updateTime;
    private String commentsall;
    private String extra = "";
    private String hasVideo;
    private String position;
    private String typeIcon;
    private ArrayList<Extension> links = new ArrayList<Extension>();
    private boolean status;
    private String syn_status;
    private String owner;
    private String token;
    private long ctime;
    private String idInServer;
    private String subscriptionChannelRef;
    private String subSrc;
    private transient DocUnit docUnit;

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSource() {
        return source;
    }

    public String getEditTime() {
        return editTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCommentsall() {
        return commentsall;
    }

    /**
     * The group a topic list shows this row under; rows of one group follow each other.
     */
    public String getExtra() {
        return extra == null ? "" : extra;
    }

    public void setHasVideo(String hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public ArrayList<Extension> getLinks() {
        return links;
    }

    public void setLinks(ArrayList<Extension> links) {
        this.links = links;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSyn_status(String syn_status) {
        this.syn_status = syn_status;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setIdInServer(String idInServer) {
        this.idInServer = idInServer;
    }

    public String getSubscriptionChannelRef() {
        return subscriptionChannelRef;
    }

    public void setSubscriptionChannelRef(String subscriptionChannelRef) {
        this.subscriptionChannelRef = subscriptionChannelRef;
    }

    public String getSubSrc() {
        return subSrc;
    }

    public void setSubSrc(String subSrc) {
        this.subSrc = subSrc;
    }

    public DocUnit getDocUnit() {
        return docUnit;
    }

    public void setDocUnit(DocUnit docUnit) {
        this.docUnit = docUnit;
    }

    /**
     * The small type icon beside the title: the video icon when the row has a video, else none
     * (-1).
     */
    public int getSmallIconResId() {
        if ("1".equals(hasVideo) || "true".equals(hasVideo) || "video".equals(type)) {
            return 2130837658;
        }
        return -1;
    }

    /**
     * Rows already read are shown in the lighter colour.
     */
    public int getTitleColor() {
        return ReadRecordStore.isRead(documentId) ? 0xFF8492A7 : 0xFF004276;
    }
}

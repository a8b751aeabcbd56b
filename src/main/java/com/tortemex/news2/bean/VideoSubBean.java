package com.tortemex.news2.bean;

import java.io.Serializable;

import unnamed.ReadRecordStore;

/**
 * One video of a video subscription's list. The subscription id is set on it as the page
 * reference and source when it is shown.
 */
public class VideoSubBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String guid;
    private String seTitle;
    private String columnName;
    private String subscriptionChannelRef;
    private String subSrc;
    private String image;
    private String duration;

    public String getImage() {
        return image;
    }

    /** The video's length in seconds, as the server sends it. */
    public String getDuration() {
        return duration;
    }

    /** Read videos (by guid) show their title in grey, others in blue. */
    public int getTitleColor() {
        return ReadRecordStore.isRead(guid) ? 0xFF8492A7 : 0xFF004276;
    }

    public String getGuid() {
        return guid;
    }

    public String getSeTitle() {
        return seTitle;
    }

    public String getColumnName() {
        return columnName;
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
}

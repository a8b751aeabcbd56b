/*
 * Models one row of a list of items that can be exchanged. Its getters clean up raw server strings
 * before display, turning zero, empty, null or "false" comment counts into "" and null source
 * fields into "". It also picks the title colour from the app's read-record store.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.ReadRecordStore;

/**
 * 兑换列表-子项
 */
public class ConvertBean implements Serializable {
    private static final long serialVersionUID = -3059357062355890464L;
    private String aid;                //aid
    /**
     * Starts as "0" rather than null; getCommentsall turns that into "", so an unset total shows
     * nothing.
     */
    private String commentsall = "0";  // 评论总量
    private String thumbnail;          // 缩略图
    private String commentsCount;     //评论数
    private String source;             // 来源
    private String subscriptionChannelRef;
    private String childcatename;      // 子分类名称
    private String type;               // 列表类型
    private String cTime;              // 创建时间
    private String uTime;              // 更新时间
    private String subSrc;             //订阅来源
    private String title;

    public String getAid() {
        return aid;
    }

    public String getChildcatename() {
        return childcatename;
    }

    public String getCommentsCount() {
        // Gives "" for "0", null, empty or "false". Any other text, such as "12", is returned
        // unchanged, so the caller can show the result as it is.
        return "0".equals(commentsCount) || TextUtils.isEmpty(commentsCount) || "false"
                .equals(commentsCount) ? "" : commentsCount;
    }

    public String getCommentsall() {
        return "0".equals(commentsall) || TextUtils.isEmpty(commentsall) || "false"
                .equals(commentsall) ? "" : commentsall;
    }

    public String getSource() {
        return source;
    }

    public String getSubSrc() {
        // Null becomes "", so callers can concatenate or compare without a null check.
        return subSrc == null ? "" : subSrc;
    }

    public String getSubscriptionChannelRef() {
        return subscriptionChannelRef == null ? "" : subscriptionChannelRef;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        // Returns one of two fixed ARGB colours, chosen by whether ReadRecordStore reports this
        // aid as read; the result can therefore change between calls.
        return ReadRecordStore.isRead(aid) ? 0xFF8492A7 : 0xFF004276;
    }

    public String getType() {
        return type;
    }

    public String getcTime() {
        return cTime;
    }

    public String getuTime() {
        return uTime;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setChildcatename(String childcatename) {
        this.childcatename = childcatename;
    }

    public void setCommentsCount(String commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setCommentsall(String commentsall) {
        this.commentsall = commentsall;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubSrc(String subSrc) {
        this.subSrc = subSrc;
    }

    public void setSubscriptionChannelRef(String subscriptionChannelRef) {
        this.subscriptionChannelRef = subscriptionChannelRef;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setcTime(String cTime) {
        this.cTime = cTime;
    }

    public void setuTime(String uTime) {
        this.uTime = uTime;
    }
}

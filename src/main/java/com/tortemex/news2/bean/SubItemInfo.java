/*
 * Holds one program item under a subscription category: comment counts, creation time, id, links,
 * name, source, channel reference, thumbnail and type. Several getters normalise values: comment
 * counts come back as "" for null, empty, "0" or "false", and subSrc and subscriptionChannelRef
 * come back as "" when null. getTitleColor asks ReadRecordStore on each call whether this id has
 * been read.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ReadRecordStore;

/**
 * 某个订阅节目category 下得一档节目 </br>
 */
public class SubItemInfo implements Serializable {

    private static final long serialVersionUID = -5592142356601643215L;

    private String comments;// 评论数

    private String commentsall;// 总评论数

    private String createtime;// 创建时间

    private String id;// id

    private ArrayList<Extension> links;// 客户端解析的link

    private String name;// 名称

    private String subSrc;

    private String subscriptionChannelRef;

    private String subscriptionName;

    private String thumb;// 缩略图

    private String type;// 类型 video audio

    public SubItemInfo() {
        // Starts the total at "0", which getCommentsall reports as "" until a real count is set.
        commentsall = "0";
    }

    public String getComments() {
        // The literal-first equals calls keep a null from throwing. A value such as "12" is
        // returned as is, while "0", "false", null and "" all give "".
        if (!"0".equals(comments) && !TextUtils.isEmpty(comments) && !"false".equals(comments)) {
            return comments;
        } else {
            return "";
        }
    }

    public String getCommentsall() {
        if (!"0".equals(commentsall) && !TextUtils.isEmpty(commentsall) && !"false".equals(commentsall)) {
            return commentsall;
        } else {
            return "";
        }
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public ArrayList<Extension> getLinks() {
        return links;
    }

    public String getName() {
        return name;
    }

    public String getSubSrc() {
        // Null becomes "" so callers can use the value without a null check.
        if (subSrc == null) {
            return "";
        }
        return subSrc;
    }

    public String getSubscriptionChannelRef() {
        if (subscriptionChannelRef == null) {
            return "";
        }
        return subscriptionChannelRef;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public String getThumb() {
        return thumb;
    }

    public int getTitleColor() {
        // The result is recomputed from the read store on every call, so it changes as soon as the
        // id is marked read. It returns one of two opaque ARGB colours.
        return ReadRecordStore.isRead(id) ? 0xff8492a7 : 0xff004276;
    }

    public String getType() {
        return type;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCommentsall(String commentsall) {
        this.commentsall = commentsall;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinks(ArrayList<Extension> links) {
        this.links = links;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubSrc(String subSrc) {
        this.subSrc = subSrc;
    }

    public void setSubscriptionChannelRef(String subscriptionChannelRef) {
        this.subscriptionChannelRef = subscriptionChannelRef;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType(String type) {
        this.type = type;
    }

}

package com.tortemex.news2.channel.entity;

import java.io.Serializable;

/**
 * 列表项或焦点图点开后去往的页面: type 决定页面, 其余为页面所需的参数
 */
public class Extension implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String url;
    private String documentId;
    private String title;
    private String content;
    private String thumbnail;
    private String introduction;
    private String category;
    private String commentsAll;
    private String m3u8;
    private String rtsp;
    private String origin;
    private String topicSportsAd;
    private String topicUrl;
    private boolean directToComment;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCommentsAll() {
        return commentsAll;
    }

    public void setCommentsAll(String commentsAll) {
        this.commentsAll = commentsAll;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public String getRtsp() {
        return rtsp;
    }

    public void setRtsp(String rtsp) {
        this.rtsp = rtsp;
    }

    public String getOrigin() {
        return origin;
    }

    public String getTopicSportsAd() {
        return topicSportsAd;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }

    public boolean isDirectToComment() {
        return directToComment;
    }

    public void setDirectToComment(boolean directToComment) {
        this.directToComment = directToComment;
    }
}

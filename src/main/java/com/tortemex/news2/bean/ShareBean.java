package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 网页给出的分享内容：标题、描述、缩略图、附加信息和分享链接
 */
public class ShareBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;

    private String content;

    private String thumbnail;

    private String extra;

    private String shareUrl;

    public ShareBean(String title, String content, String thumbnail, String extra, String shareUrl) {
        this.title = title;
        this.content = content;
        this.thumbnail = thumbnail;
        this.extra = extra;
        this.shareUrl = shareUrl;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}

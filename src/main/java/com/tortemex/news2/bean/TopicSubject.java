package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 专题中的一块: view 决定它的显示方式, podItems 是块中的条目; 评论块带着一条评论的字段
 */
public class TopicSubject implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 显示方式: text, list, slider, vote, survey, ad, 评论块等 */
    private String view;
    private String title;
    private String wwwUrl;
    private String shareUrl;
    private String imageUrl;
    private String topicId;
    private String shareThumbnail;
    private String adpic;
    private String adurl;
    /** text 块的正文 */
    private TopicContent content;
    /** 本块的条目 */
    private ArrayList<TopicContent> podItems = new ArrayList<TopicContent>();
    /** 本块第一行在列表中的位置 */
    private int startPosition;
    private boolean clicked;
    /** 评论块在评论行中的位置: First, Last, Both, AllIsNot */
    private String firstOrLast;
    private String commentId;
    private String comment_contents;
    private String uname;
    private String ip_from;
    private String uptimes;
    private boolean uped;
    private String ext2;
    private String userFace;

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWwwUrl() {
        return wwwUrl;
    }

    public void setWwwUrl(String wwwUrl) {
        this.wwwUrl = wwwUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getShareThumbnail() {
        return shareThumbnail;
    }

    public void setShareThumbnail(String shareThumbnail) {
        this.shareThumbnail = shareThumbnail;
    }

    public String getAdpic() {
        return adpic;
    }

    public void setAdpic(String adpic) {
        this.adpic = adpic;
    }

    public String getAdurl() {
        return adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public TopicContent getContent() {
        return content;
    }

    public ArrayList<TopicContent> getPodItems() {
        return podItems;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setFirstOrLast(String firstOrLast) {
        this.firstOrLast = firstOrLast;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getComment_contents() {
        return comment_contents;
    }

    public void setComment_contents(String comment_contents) {
        this.comment_contents = comment_contents;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setIp_from(String ip_from) {
        this.ip_from = ip_from;
    }

    public void setUptimes(String uptimes) {
        this.uptimes = uptimes;
    }

    public boolean isUped() {
        return uped;
    }

    public void setUped(boolean uped) {
        this.uped = uped;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    /** The head-image page last shown for this subject, kept so that a rebuilt carousel returns to it. */
    private int lastSelectionPosition;

    public int getLastSelectionPosition() {
        return lastSelectionPosition;
    }

    public void setLastSelectionPosition(int lastSelectionPosition) {
        this.lastSelectionPosition = lastSelectionPosition;
    }
}

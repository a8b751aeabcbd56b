package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一条评论: 服务器评论列表中的一项, 或本机发出、存于 CommentDao 的评论
 */
public class Comment implements Serializable, Comparable<Comment> {

    private static final long serialVersionUID = 1L;

    private String comment_id;
    private String comment_contents;
    private String uname;
    private String ip_from;
    private String uptimes;
    private String ext2;
    private String userFace;
    private ArrayList<ParentComment> parent;
    private String docId;
    private String guid;
    private String replyNickName;
    private long currentTime;
    private boolean sendComment;
    private boolean uped;
    private transient boolean clicked;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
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

    public String getIp_from() {
        return ip_from;
    }

    public void setIp_from(String ip_from) {
        this.ip_from = ip_from;
    }

    public String getUptimes() {
        return uptimes;
    }

    public void setUptimes(String uptimes) {
        this.uptimes = uptimes;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public ArrayList<ParentComment> getParent() {
        return parent;
    }

    public void setParent(ArrayList<ParentComment> parent) {
        this.parent = parent;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public boolean isSendComment() {
        return sendComment;
    }

    public void setSendComment(boolean sendComment) {
        this.sendComment = sendComment;
    }

    public boolean isUped() {
        return uped;
    }

    public void setUped(boolean uped) {
        this.uped = uped;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    /**
     * 0 when both carry the same text: a comment sent from here and the same one listed back by the
     * server compare equal.
     */
    @Override
    public int compareTo(Comment another) {
        String text = comment_contents == null ? "" : comment_contents;
        String other = another == null || another.comment_contents == null ? "" : another.comment_contents;
        return text.compareTo(other);
    }

}

/*
 * Holds one comment's extra attributes as mutable strings: guid, nickname and from, plus optional
 * docId, type and docUrl for the commented document. It is Serializable, so its fields can travel
 * inside serialized objects.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class CommentExt implements Serializable {
    private static final long serialVersionUID = -6047097934015283907L;
    private String code;
    private String guid;
    private String nickname;
    private String from;
    private String docId;
    private String type;
    private String docUrl;

    /**
     * Leaves every field null, for code that fills the object through setters after construction.
     */
    public CommentExt() {

    }

    /**
     * Sets only guid, nickname and from; docId, type, docUrl and code stay null until their
     * setters run.
     */
    public CommentExt(String guid, String nickname, String from) {
        this.guid = guid;
        this.nickname = nickname;
        this.from = from;
    }

    /**
     * Sets every field except code, which none of the constructors take and which can only be set
     * with setCode.
     */
    public CommentExt(String guid, String nickname, String from, String docId, String type,
                      String docUrl) {
        this.guid = guid;
        this.nickname = nickname;
        this.from = from;
        this.docId = docId;
        this.type = type;
        this.docUrl = docUrl;
    }

    public String getCode() {
        return code;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public String getFrom() {
        return from;
    }

    public String getGuid() {
        return guid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setType(String type) {
        this.type = type;
    }
}

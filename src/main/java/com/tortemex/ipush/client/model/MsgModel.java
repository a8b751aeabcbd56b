package com.tortemex.ipush.client.model;

import java.io.Serializable;

/**
 * A received push message as handed to notifications and broadcasts: app id, message id, title,
 * text, and the whole message JSON.
 */
public class MsgModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String appId;
    private final long msgId;
    private final String title;
    private final String content;
    private final String jsonStr;

    public MsgModel(String appId, long msgId, String title, String content, String jsonStr) {
        this.appId = appId;
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.jsonStr = jsonStr;
    }

    public String getAppId() {
        return appId;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getJsonStr() {
        return jsonStr;
    }
}

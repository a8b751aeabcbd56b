package com.tortemex.news2.sport_live_new.entity;

import java.io.Serializable;

import unnamed.BaseResult;

/**
 * 直播室聊天发言的服务器应答: code 0 means the message was taken (as the live rooms' other answers).
 */
public class Replyer extends BaseResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;

    @Override
    public boolean isOk() {
        return code == 0;
    }
}

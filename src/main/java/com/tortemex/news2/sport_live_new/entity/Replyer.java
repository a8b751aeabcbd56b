package com.tortemex.news2.sport_live_new.entity;

import java.io.Serializable;

/**
 * 直播室聊天发言的服务器应答
 */
public class Replyer implements Serializable {

    private static final long serialVersionUID = 1L;
}

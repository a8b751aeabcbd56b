package com.tortemex.share.wechat;

import java.io.Serializable;

/**
 * WeChat's user-info answer: nickname and avatar URL, or a non-zero errcode.
 */
public class WeChatBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String nickname;
    private String headimgurl;
    private int errcode;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getErrcode() {
        return errcode;
    }
}

/*
 * Carries a user's profile: credit details, device id, guid, nickname, OS, token, avatar image and
 * username, with plain getters and setters. Four getters (device id, guid, OS and token) carry
 * @JavascriptInterface, so when an instance is added to a WebView with addJavascriptInterface,
 * page script can call those four and none of the others, since from API 17 on the annotation is
 * required.
 */
package com.tortemex.news2.usercenter.bean;

import android.webkit.JavascriptInterface;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private static final long serialVersionUID = 8780901567596944341L;

    /**
     * Credit is a CreditBean, which is also Serializable, so it travels with this object.
     */
    private CreditBean credit;
    private String deviceId;
    private String guid;
    private String nickname;
    private String os;
    private String token;
    private String userimg;
    private String username;

    public CreditBean getCredit() {
        return credit;
    }

    @JavascriptInterface
    public String getDeviceId() {
        return deviceId;
    }

    @JavascriptInterface
    public String getGuid() {
        return guid;
    }

    public String getNickname() {
        return nickname;
    }

    @JavascriptInterface
    public String getOs() {
        return os;
    }

    @JavascriptInterface
    public String getToken() {
        return token;
    }

    public String getUserimg() {
        return userimg;
    }

    public String getUsername() {
        return username;
    }

    public void setCredit(CreditBean credit) {
        this.credit = credit;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}

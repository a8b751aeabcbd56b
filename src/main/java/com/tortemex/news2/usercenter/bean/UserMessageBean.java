/*
 * Pairs a string response code with an UnReadMessageBean payload; the plain getters and setters
 * leave data null when the response has none.
 */
package com.tortemex.news2.usercenter.bean;

import java.io.Serializable;

public class UserMessageBean implements Serializable {

    private static final long serialVersionUID = 9204642853767407125L;

    private String code;
    private UnReadMessageBean data;

    public String getCode() {
        return code;
    }

    public UnReadMessageBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(UnReadMessageBean data) {
        this.data = data;
    }
}

/*
 * Holds a server reply made of a body, a numeric code and a message, and reports success through
 * isOk.
 */
package com.tortemex.news2.photo_text_live.entity;

import unnamed.BaseResult;

public class TreadSupportResult extends BaseResult {

    private TreadSupportBody body;
    private int code;
    private String msg;

    /**
     * Success means code 0 and nothing else. An int field starts at 0, so an instance whose code
     * was never set also reports ok.
     */
    @Override
    public boolean isOk() {
        return code == 0;
    }

    public TreadSupportBody getBody() {
        return this.body;
    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setBody(TreadSupportBody paramBody) {
        this.body = paramBody;
    }

    public void setCode(int paramInt) {
        this.code = paramInt;
    }

    public void setMsg(String paramString) {
        this.msg = paramString;
    }
}

/*
 * Pairs a string response code with a ShoppingMessage and exposes its event id and title as
 * trimmed text.
 */
package com.tortemex.news2.usercenter.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ShoppingMessageBean implements Serializable {
    private static final long serialVersionUID = -3637514839700542772L;

    private String code;
    private ShoppingMessage data;

    public String getCode() {
        return code;
    }

    /**
     * Returns "" when data is null or the id is null or empty; getEventText follows the same rule,
     * so neither returns null.
     */
    public String getEventId(){
        if(data != null){
            return TextUtils.isEmpty(data.event_id) ? "" : data.event_id.trim();
        }
        return "";
    }

    public String getEventText(){
        if(data != null){
            return TextUtils.isEmpty(data.event_title) ? "" : data.event_title.trim();
        }
        return "";
    }
}

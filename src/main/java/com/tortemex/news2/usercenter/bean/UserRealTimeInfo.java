/*
 * Reads a user's live credit figures and nickname out of a nested data, user_info, credit
 * structure, checking each link for null. Each getter returns a trimmed string, or "" when any
 * link or the value itself is missing, so callers always get text to display and never null.
 */
package com.tortemex.news2.usercenter.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UserRealTimeInfo implements Serializable {

    private static final long serialVersionUID = -8610360647772860465L;

    private String code;
    private RealTimeUserData data;

    public String getRealTimeCoin(){
        if(data != null && data.user_info != null && data.user_info.credit != null ){
            return TextUtils.isEmpty(data.user_info.credit.point) ? "" : data.user_info.credit.point.trim();
        }
        return "";
    }

    public String getRealTimeExpValue(){
        if(data != null && data.user_info != null && data.user_info.credit != null ){
            return TextUtils.isEmpty(data.user_info.credit.exp) ? "" : data.user_info.credit.exp.trim();
        }
        return "";
    }

    public String getRealTimeLevel(){
        if(data != null && data.user_info != null && data.user_info.credit != null ){
            return TextUtils.isEmpty(data.user_info.credit.lev) ? "" : data.user_info.credit.lev.trim();
        }
        return "";
    }

    public String getRealTimeNickName(){
        if(data != null && data.user_info != null ){
            return TextUtils.isEmpty(data.user_info.nickname) ? "" : data.user_info.nickname.trim();
        }
        return "";
    }

    /**
     * Prefers title_2 over title_1: with title_2 "  B " and title_1 "A" it returns "B"; with
     * title_2 empty it returns "A"; with both empty, or credit null, it returns "".
     */
    public String getRealTimeTitle(){
        if(data != null && data.user_info != null && data.user_info.credit != null ){
            if(!TextUtils.isEmpty(data.user_info.credit.title_2)){
                return data.user_info.credit.title_2.trim();
            } else if(!TextUtils.isEmpty(data.user_info.credit.title_1)){
                return data.user_info.credit.title_1.trim();
            }
        }
        return "";
    }
}

/*
 * Holds a user's credit summary as five strings (exp, lev, realTitle, title_1 and title_2), set
 * and read through plain accessors with no parsing or checks. UserInfo keeps one as its credit
 * field, and because it is Serializable it is written out along with that object.
 */
package com.tortemex.news2.usercenter.bean;

import java.io.Serializable;

public class CreditBean implements Serializable {

    private static final long serialVersionUID = -5728763148933875372L;

    private String exp;
    private String lev;
    private String realTitle;
    private String title_1;
    private String title_2;

    public String getExp() {
        return exp;
    }

    public String getLev() {
        return lev;
    }

    public String getRealTitle() {
        return realTitle;
    }

    public String getTitle_1() {
        return title_1;
    }

    public String getTitle_2() {
        return title_2;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setLev(String lev) {
        this.lev = lev;
    }

    public void setRealTitle(String realTitle) {
        this.realTitle = realTitle;
    }

    public void setTitle_1(String title_1) {
        this.title_1 = title_1;
    }

    public void setTitle_2(String title_2) {
        this.title_2 = title_2;
    }
}

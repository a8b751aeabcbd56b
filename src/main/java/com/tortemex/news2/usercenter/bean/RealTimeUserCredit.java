/*
 * Credit fields with package access and no accessors; UserRealTimeInfo reads them directly.
 */
package com.tortemex.news2.usercenter.bean;

import java.io.Serializable;

class RealTimeUserCredit implements Serializable {
    private static final long serialVersionUID = 1L;

    String point;
    String exp;
    String lev;
    String title_1;
    String title_2;
}

/*
 * Nickname and credit node read by UserRealTimeInfo's null-checked getters.
 */
package com.tortemex.news2.usercenter.bean;

import java.io.Serializable;

class RealTimeUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    RealTimeUserCredit credit;
    String nickname;
}

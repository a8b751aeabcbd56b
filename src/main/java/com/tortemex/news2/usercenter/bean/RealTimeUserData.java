/*
 * Holds the user_info node that UserRealTimeInfo's getters walk through.
 */
package com.tortemex.news2.usercenter.bean;

import java.io.Serializable;

class RealTimeUserData implements Serializable {
    private static final long serialVersionUID = 1L;

    RealTimeUserInfo user_info;
}

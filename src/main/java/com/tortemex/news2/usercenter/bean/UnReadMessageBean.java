package com.tortemex.news2.usercenter.bean;

import java.io.Serializable;

/**
 * How many messages the user has not read yet.
 */
public class UnReadMessageBean implements Serializable {

    private static final long serialVersionUID = 3897062358151473117L;

    private int count;

    public int getCount() {
        return count;
    }
}

package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 评论数目
 */
public class CommentCount implements Serializable {

    private static final long serialVersionUID = 1L;

    private String count;
    private String join_count;
    private String allcount;

    public String getCount() {
        return count;
    }

    public String getJoinCount() {
        return join_count;
    }

    public String getAllcount() {
        return allcount;
    }
}

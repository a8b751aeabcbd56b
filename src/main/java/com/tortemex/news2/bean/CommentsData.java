/*
 * Carries the comment data for one subject: the nested comments object plus several integer
 * counters. It is Serializable, and each field is read and written through a plain getter and
 * setter pair.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 评论体
 */

public class CommentsData implements Serializable {


    private static final long serialVersionUID = 1L;
    /**
     * Nested comment content, held as given; it stays null until setComments is called.
     */
    private AllComments comments;
    /**
     * The int counters are never checked or derived here; each one reads 0 until its setter runs.
     */
    private int count;
    private int followcount;
    private int join_count;
    private int nopass;
    private int subjectid;

    public AllComments getComments() {
        return comments;
    }

    public int getCount() {
        return count;
    }

    public int getFollowcount() {
        return followcount;
    }

    public int getJoin_count() {
        return join_count;
    }

    public int getNopass() {
        return nopass;
    }

    public int getSubjectid() {
        return subjectid;
    }

    public void setComments(AllComments comments) {
        this.comments = comments;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFollowcount(int followcount) {
        this.followcount = followcount;
    }

    public void setJoin_count(int join_count) {
        this.join_count = join_count;
    }

    public void setNopass(int nopass) {
        this.nopass = nopass;
    }

    public void setSubjectid(int subjectid) {
        this.subjectid = subjectid;
    }

}

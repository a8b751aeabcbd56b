package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 最热与最新两组评论
 */
public class AllComments implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<Comment> hottest;
    private ArrayList<Comment> newest;

    public ArrayList<Comment> getHottest() {
        return hottest;
    }

    public ArrayList<Comment> getNewest() {
        return newest;
    }
}

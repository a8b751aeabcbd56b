package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 被回复的评论 (盖楼中的上一层)
 */
public class ParentComment extends Comment implements Serializable {

    private static final long serialVersionUID = 1L;
}

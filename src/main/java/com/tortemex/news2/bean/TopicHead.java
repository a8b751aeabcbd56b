package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 专题的头部: 专题标题
 */
public class TopicHead implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title = "";

    public String getTitle() {
        return title;
    }
}

package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 专题条目的排行数据 (TopicContent.player). Nothing reads its fields yet.
 */
public class TopicSportsPlayer implements Serializable {

    private static final long serialVersionUID = 1L;
}

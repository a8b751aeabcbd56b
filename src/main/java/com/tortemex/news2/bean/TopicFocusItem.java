package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 专题焦点列表中的一项, 带有它所指文章的内容
 */
public class TopicFocusItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private DocUnit docUnit;

    public DocUnit getDocUnit() {
        return docUnit;
    }
}

package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * Paging data of a list answer. pageSize is the number of pages the list has.
 */
public class ListMeta implements Serializable {

    private static final long serialVersionUID = -6260105946447830938L;

    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }
}

package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * The server's answer to a posted collection change; the poster only tells success from failure.
 */
public class CollectionCallback implements Serializable {

    private static final long serialVersionUID = 1L;
}

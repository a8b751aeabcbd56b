package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * The server's answer to a collection sync post; the poster only tells success from failure.
 */
public class CollectionCallbackUnit implements Serializable {

    private static final long serialVersionUID = 1L;
}

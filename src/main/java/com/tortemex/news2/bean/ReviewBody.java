package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * The body part of a HistoryMessageUnit, next to its ListMeta.
 */
public class ReviewBody implements Serializable {

    private static final long serialVersionUID = 1L;
}

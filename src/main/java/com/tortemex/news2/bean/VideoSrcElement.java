package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * One source (HD or normal) of a document's video. The code reads none of its fields.
 */
public class VideoSrcElement implements Serializable {

    private static final long serialVersionUID = 1L;
}

package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 图片尺寸
 */
public class DocSize implements Serializable {

    private static final long serialVersionUID = 1L;

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

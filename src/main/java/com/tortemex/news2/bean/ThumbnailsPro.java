package com.tortemex.news2.bean;

/**
 * The pixel size of an image file, read before it is decoded.
 */
public final class ThumbnailsPro {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

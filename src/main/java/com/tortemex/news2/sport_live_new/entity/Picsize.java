package com.tortemex.news2.sport_live_new.entity;

import java.io.Serializable;

/**
 * Size of a live entry's picture, both sides as decimal strings.
 */
public class Picsize implements Serializable {
    private static final long serialVersionUID = 8857151530717542101L;
    private String width;
    private String height;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}

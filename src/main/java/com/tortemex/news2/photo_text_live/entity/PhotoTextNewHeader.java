package com.tortemex.news2.photo_text_live.entity;

import java.io.Serializable;

/**
 * The header of a photo-and-text list page: how many items the list holds in all.
 */
public class PhotoTextNewHeader implements Serializable {

    private static final long serialVersionUID = 1L;

    private int total;

    public int getTotal() {
        return total;
    }
}

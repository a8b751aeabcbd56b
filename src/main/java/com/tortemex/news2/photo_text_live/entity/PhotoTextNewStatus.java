package com.tortemex.news2.photo_text_live.entity;

import java.io.Serializable;

/**
 * The status part of a photo-and-text list page; a page without one is treated as empty.
 */
public class PhotoTextNewStatus implements Serializable {

    private static final long serialVersionUID = 1L;
}

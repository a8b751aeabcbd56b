package com.tortemex.news2.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The content of a Xiaomi push message: the id and type of the item it opens.
 */
public class MiPushPayLoad implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /** True when the payload names no item at all. */
    public boolean isEmpty() {
        return TextUtils.isEmpty(id) && TextUtils.isEmpty(type);
    }
}

package com.tortemex.news2.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A province or city that the local channel can be switched to: its id, its name and the kind of
 * place it is.
 */
public class IfengProvince implements Serializable {

    private static final long serialVersionUID = -1744069557005722806L;

    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Only an entry with both an id and a name can be switched to.
     */
    public boolean isValue() {
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name);
    }
}

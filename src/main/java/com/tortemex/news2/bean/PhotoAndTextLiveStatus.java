package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * The status of a live info answer; its code is "ok" when the answer holds content.
 */
public class PhotoAndTextLiveStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    public String getCode() {
        return code;
    }
}

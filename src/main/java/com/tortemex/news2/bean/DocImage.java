/*
 * Links an image URL to its size object; both start null and are held exactly as set.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class DocImage implements Serializable {

    private static final long serialVersionUID = 7303675268976194304L;

    private DocSize size;

    private String url;

    public DocSize getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setSize(DocSize size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

/*
 * Serializable record of one video: a cover image, a source, and a height and width kept as
 * strings.
 */
package com.tortemex.news2.photo_text_live.entity;

import java.io.Serializable;

public class VideoNew implements Serializable {

    private static final long serialVersionUID = 3257721635978265490L;
    /**
     * These defaults keep every getter non-null before the setters run: img and src start as empty
     * strings, and h and w start as "0".
     */
    private String img = "";
    private String src = "";
    private String h = "0";
    private String w = "0";

    public String getH() {
        return this.h;
    }

    public String getImg() {
        return this.img;
    }

    public String getSrc() {
        return this.src;
    }

    public String getW() {
        return this.w;
    }

    public void setH(String paramString) {
        this.h = paramString;
    }

    public void setImg(String paramString) {
        this.img = paramString;
    }

    public void setSrc(String paramString) {
        this.src = paramString;
    }

    public void setW(String paramString) {
        this.w = paramString;
    }
}

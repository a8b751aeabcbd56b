/*
 * Serializable page of feed results that pairs a status and header with a list of PhotoTextNewBean
 * entries. It exposes that list to the PageEntity interface as the page data.
 */
package com.tortemex.news2.photo_text_live.entity;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoTextNewItem implements PageEntity, Serializable {

    private static final long serialVersionUID = -7124462310917691945L;
    private PhotoTextNewStatus status;
    private PhotoTextNewHeader header;
    private ArrayList<PhotoTextNewBean> content;

    public PhotoTextNewItem() {
    }

    public ArrayList<PhotoTextNewBean> getContent() {
        return content;
    }

    @Override
    public List<?> getData() {
        // Returns the same list as getContent, which is null until setContent is called.
        return content;
    }

    public PhotoTextNewHeader getHeader() {
        return header;
    }

    @Override
    public int getPageSum() {
        // Reports Integer.MAX_VALUE rather than a count taken from the content.
        return Integer.MAX_VALUE;
    }

    public PhotoTextNewStatus getStatus() {
        return status;
    }

    public void setContent(ArrayList<PhotoTextNewBean> content) {
        this.content = content;
    }

    public void setHeader(PhotoTextNewHeader header) {
        this.header = header;
    }

    public void setStatus(PhotoTextNewStatus status) {
        this.status = status;
    }

}

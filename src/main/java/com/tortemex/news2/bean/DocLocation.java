/*
 * Holds a document position together with a list of id strings. Unlike its sibling beans, it is
 * not Serializable.
 */
package com.tortemex.news2.bean;

import java.util.ArrayList;

public class DocLocation {
    /**
     * Boxed Integer, so it can be null to mean no position; unboxing a null value would throw.
     */
    private Integer docPosition;
    private ArrayList<String> ids;

    public Integer getDocPosition() {
        return docPosition;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    public void setDocPosition(Integer docPosition) {
        this.docPosition = docPosition;
    }

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }
}

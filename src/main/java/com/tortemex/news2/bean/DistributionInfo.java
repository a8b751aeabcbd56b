/*
 * Pairs an integer flag with a string value; the value getter never returns null and trims
 * surrounding whitespace.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class DistributionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int includeDis;

    private String value;

    public int getIncludeDis() {
        return includeDis;
    }

    public String getValue() {
        // Null becomes "", and "  abc " becomes "abc".
        return value == null ? "" : value.trim();
    }

    public void setIncludeDis(int includeDis) {
        this.includeDis = includeDis;
    }

    public void setValue(String value) {
        this.value = value;
    }

}

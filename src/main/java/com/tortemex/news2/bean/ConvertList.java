/*
 * Wraps a list of ConvertBean rows with a status string and exposes the list through the
 * PageEntity interface, so the rows can be handled as paged data.
 */
package com.tortemex.news2.bean;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据（兑换）
 */

public class ConvertList implements PageEntity, Serializable {

    private static final long serialVersionUID = -8643383934245351130L;
    private ArrayList<ConvertBean> list;
    private String status;

    @Override
    public List<?> getData() {
        // Returns the stored list as it is, null included.
        return list;
    }

    public ArrayList<ConvertBean> getList() {
        return list;
    }

    @Override
    public int getPageSum() {
        // Reports Integer.MAX_VALUE as the page total instead of a number taken from the data.
        return Integer.MAX_VALUE;
    }

    public String getStatus() {
        return status;
    }

    public void setList(ArrayList<ConvertBean> list) {
        this.list = list;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

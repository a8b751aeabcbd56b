/*
 * Holds one page of the personal-centre response: current page, page size limit, total count,
 * total page count, the page's UserCenterBean list and the user's UserInfo. UserCenterItem reads
 * list, total_page and user_info from it; the other numbers are not read by UserCenterItem.
 */
package com.tortemex.news2.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 个人中心Data
 *
 */
public class UserCenterItemData implements Serializable {

    private static final long serialVersionUID = -8123631432268960687L;

    private int current_page;

    private int limit;

    /**
     * Null until set; there is no empty default, so getList can return null.
     */
    private List<UserCenterBean> list;

    private int total;

    private int total_page;

    private UserInfo user_info;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLimit() {
        return limit;
    }

    public List<UserCenterBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getTotal_page() {
        return total_page;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setList(List<UserCenterBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

}

/*
 * Adapts a paged personal-centre response to the PageEntity interface. getData and getPageSum read
 * the list and page count out of the nested UserCenterItemData, and user info is read and written
 * there too.
 */
package com.tortemex.news2.usercenter.bean;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.List;

public class UserCenterItem implements PageEntity, Serializable {

    private static final long serialVersionUID = 6280283902105934735L;

    private int code;
    private UserCenterItemData data;

    public int getCode() {
        return code;
    }


    @Override
    public List<UserCenterBean> getData() {
        // Every accessor except those for code goes through data, so setData must be called first
        // or a NullPointerException follows.
        return data.getList();
    }

    @Override
    public int getPageSum() {
        return data.getTotal_page();
    }

    public UserInfo getUserInfo() {
        return data.getUser_info();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(UserCenterItemData data) {
        this.data = data;
    }

    public void setDataList(List<UserCenterBean> list){
        data.setList(list);
    }

    public void setUserInfo(UserInfo userInfo) {
        data.setUser_info(userInfo);
    }

}

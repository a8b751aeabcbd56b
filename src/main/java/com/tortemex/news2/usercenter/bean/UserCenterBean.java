/*
 * One personal-centre list entry: creation time, fid, status, type and a UserCenterData payload,
 * behind plain getters and setters. UserCenterItemData keeps a list of these, and UserCenterItem
 * returns that list as its page data.
 */
package com.tortemex.news2.usercenter.bean;

import java.io.Serializable;

/**
 * Description: 个人中心Object
 *
 */
public class UserCenterBean implements Serializable {

    private static final long serialVersionUID = -4483415811274585047L;

    private String createTime;
    private UserCenterData data;
    private String fid;
    private int status;
    private int type;

    /**
     * Returns the constant 1 whatever the type field holds; it reads no stored state.
     */
    public int getContentType() {
        return 1;
    }

    public String getCreateTime() {
        return createTime;
    }

    public UserCenterData getData() {
        return data;
    }

    public String getFid() {
        return fid;
    }

    public int getStatus() {
        return status;
    }


    public int getType() {
        return type;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public void setData(UserCenterData data) {
        this.data = data;
    }


    public void setFid(String fid) {
        this.fid = fid;
    }


    public void setStatus(int status) {
        this.status = status;
    }


    public void setType(int type) {
        this.type = type;
    }

}

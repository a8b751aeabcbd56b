/*
 * Holds the top level of a vote reply: a success flag, a message, a status string and a
 * SportLiveNewTitleBean payload. The status getter supplies a default, and the other members are
 * plain accessors.
 */
package com.tortemex.news2.vote.entity;

import android.text.TextUtils;

import com.tortemex.news2.sport_live_new.entity.SportLiveNewTitleBean;

import java.io.Serializable;

/**
 * 投票根数据
 */
public class VoteResult implements Serializable {

	private static final long serialVersionUID = 559096048630488725L;

	private String msg = "";
	
	private SportLiveNewTitleBean data;
	
	private int ifsuccess;
	private String status;

	/**
	 * Returns "0" when status was never set or was set to null or an empty string, so callers get
	 * a non-empty status.
	 */
	public String getStatus() {
        return TextUtils.isEmpty(status) ? "0" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

	public SportLiveNewTitleBean getData() {
		return data;
	}

	public void setData(SportLiveNewTitleBean data) {
		this.data = data;
	}

	public int getIfsuccess() {
		return ifsuccess;
	}

	public void setIfsuccess(int ifsuccess) {
		this.ifsuccess = ifsuccess;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	
}

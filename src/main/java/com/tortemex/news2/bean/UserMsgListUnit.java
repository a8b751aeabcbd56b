/*
 * Adapts a message-list response to the PageEntity paging interface by reading the list and page
 * count out of the wrapped UserMsgListData.
 */
package com.tortemex.news2.bean;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.List;

public class UserMsgListUnit implements PageEntity, Serializable {
	private static final long serialVersionUID = 2184094887675219967L;
	private int code;
	private UserMsgListData data;

	public int getCode() {
		return this.code;
	}

	/**
	 * Both this and getPageSum dereference data, so setData must run first; with data null they
	 * throw NullPointerException.
	 */
	@Override
	public List<?> getData() {
		return this.data.getList();
	}

	public UserMsgListData getListData() {
		return this.data;
	}

	@Override
	public int getPageSum() {
		return this.data.getTotal_page();
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(UserMsgListData data) {
		this.data = data;
	}

}

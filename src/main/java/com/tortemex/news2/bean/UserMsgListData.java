/*
 * Holds one page of user messages plus the counters that describe it: the current page, the page
 * size limit, the total item count and the total page count. UserMsgListUnit wraps it, exposing
 * the list as its data and total_page as its page sum.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserMsgListData implements Serializable {
	private static final long serialVersionUID = -4952160929829142710L;
	private int current_page;
	private int limit;
	private ArrayList<UserMsgListItem> list;
	private int total;
	private int total_page;

	public int getCurrent_page() {
		return this.current_page;
	}

	public int getLimit() {
		return this.limit;
	}

	public ArrayList<UserMsgListItem> getList() {
		return this.list;
	}

	public int getTotal() {
		return this.total;
	}

	public int getTotal_page() {
		return this.total_page;
	}

	public void setCurrent_page(int current_page) {
		this.current_page = current_page;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setList(ArrayList<UserMsgListItem> list) {
		this.list = list;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}

}

/*
 * Carries one list response: a status string, the user's expiry days, a count and the category
 * entries.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscriptionList implements Serializable {
	private static final long serialVersionUID = -7872592962821707864L;
    private String status; //请求返回状态信息
    private String expireDay; //用户过期天数
    /**
     * Stored as given; setList does not update it, so it can differ from list.size().
     */
    private int count; //list大小
    private ArrayList<SubscriptionCategoryInfo> list;
    
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	public String getExpireDay() {
		return expireDay;
	}

	public void setExpireDay(String expireDay) {
		this.expireDay = expireDay;
	}

	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public ArrayList<SubscriptionCategoryInfo> getList() {
		return list;
	}
	public void setList(ArrayList<SubscriptionCategoryInfo> list) {
		this.list = list;
	}
}

/*
 * Records one subscribed column by id, with push and subscribe switches and the time of its newest
 * message; equality depends only on the column id.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SubscriptionItem implements Serializable{


	private static final long serialVersionUID = 4091278080277999299L;
	/**
	 * columnId: 所订阅的栏目ID
	 * push: 是否需要推送
	 * subscribe: 是否订阅
	 */
	private String columnId;
	//默认开启push
	private boolean push = true;
	/**
	 * 设置默认订阅
	 */
	private boolean subscribe = true;
	/**
	 * 最新一条消息的时间戳
	 */
	private long updateTime;
	
	/**
	 * Push and subscribe stay true and updateTime stays 0.
	 */
	public SubscriptionItem(String columnId) {

		this.columnId = columnId;
    }
	
	public SubscriptionItem(String columnId, boolean push, boolean subscribe, long updateTime) {

		this.columnId = columnId;
		this.push = push;
		this.subscribe = subscribe;
		this.updateTime = updateTime;
    }

	/**
	 * Equal only to another SubscriptionItem whose non-empty column id equals this one; push,
	 * subscribe and time are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null || !(o instanceof SubscriptionItem)
				|| TextUtils.isEmpty(((SubscriptionItem)o).getColumnId())) {
			return false;
		}
		if(((SubscriptionItem)o).getColumnId().equals(columnId)) {
			return true;
		} 
		return false;
	}
	

	public String getColumnId() {
		return columnId;
	}
	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}
	public boolean getPush() {
		return push;
	}
	public void setPush(boolean push) {
		this.push = push;
	}
	public boolean isSubscribe() {
		return subscribe;
	}
	public void setSubscribe(boolean subscribe) {
		this.subscribe = subscribe;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	
}

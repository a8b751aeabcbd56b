/*
 * Pairs a SubscriptionCategoryInfo with a status string so the two can be serialized together as
 * one record. The status is stored as given, with no checks on its value.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 订阅某个栏目得bean 客户端归档已经订阅得栏目
 */
public class SubchannelInfo implements Serializable {

	private static final long serialVersionUID = 6480000375994218725L;

	private SubscriptionCategoryInfo categoryInfo;

	private String status;// 本档节目所属栏目的状态

	public SubscriptionCategoryInfo getCategoryInfo() {
		return categoryInfo;
	}

	public String getStatus() {
		return status;
	}

	public void setCategoryInfo(SubscriptionCategoryInfo categoryInfo) {
		this.categoryInfo = categoryInfo;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}

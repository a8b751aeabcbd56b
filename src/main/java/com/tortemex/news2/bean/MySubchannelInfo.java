/*
 * Page of the user's subscription categories, exposed through PageEntity so paging code can read
 * both the list and a page count.
 */
package com.tortemex.news2.bean;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;

/**
 *我的订阅数据
 */
@SuppressWarnings("serial")
public class MySubchannelInfo implements PageEntity, Serializable {
	private static final long serialVersionUID = -7997454290095848379L;
	private ArrayList<SubscriptionCategoryInfo> list;
	private String status;

	@Override
	public List<?> getData() {
		return this.list;
	}

	public ArrayList<SubscriptionCategoryInfo> getList() {
		return this.list;
	}
	@Override
	public int getPageSum() {
		// The count comes from the shared ApiUrls.subscriptionItems, not from list: each item
		// whose isSubscribe is true adds one, and the total is rounded up to pages of 10, so 23
		// gives 3, 20 gives 2 and 0 gives 0.
		int total = 0;
		for (SubscriptionItem item : ApiUrls.subscriptionItems) {
			if (item.isSubscribe()) {
				total += 1;
			}
		}
		// 按每页10条计算页数
		total = total % 10 == 0 ? total / 10 : total / 10 + 1;
		return total;
	}

	public String getStatus() {
		return status;
	}


	public void setList(ArrayList<SubscriptionCategoryInfo> list) {
		this.list = list;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

}

/*
 * Wraps a status string and a list of SubscriptionList groups.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscriptionTree implements Serializable {

	private static final long serialVersionUID = -8462159784004902056L;
	private String status; //请求返回状态信息
    /**
     * Each element carries its own status, count and categories.
     */
    private ArrayList<SubscriptionList> list;
    
	public ArrayList<SubscriptionList> getList() {
		return list;
	}
	public void setList(ArrayList<SubscriptionList> list) {
		this.list = list;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

    
}

/*
 * Holds a reply with a count, kept as a string, and a success flag.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class SupportBean implements Serializable {
	private static final long serialVersionUID = -4672260008108300364L;
	/**
	 * success  成功：true 失败 false
	 */
	private String count;
	/**
	 * False until set.
	 */
	private boolean success;
	
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public boolean getSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
}

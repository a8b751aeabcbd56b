/*
 * Holds one vote reply as plain getters and setters: an integer success flag, a message and a
 * nested Data payload.
 */
package com.tortemex.news2.vote.entity;

import java.io.Serializable;

/**
 * 投票接口data数据bean
 */
public class VoteData implements Serializable {

	private static final long serialVersionUID = 1921648716836356140L;
	
	private int ifsuccess;
	
	/**
	 * Starts as an empty string, so getMsg returns non-null until setMsg passes null.
	 */
	private String msg = "";
	
	private Data data;

	public Data getData() {
		return data;
	}

	public int getIfsuccess() {
		return ifsuccess;
	}

	public String getMsg() {
		return msg;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public void setIfsuccess(int ifsuccess) {
		this.ifsuccess = ifsuccess;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}

/*
 * Holds a survey reply: a message, a SurveyCallBackData payload and an ifsuccess code.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class SurveyHttpResult implements Serializable {

	private static final long serialVersionUID = 4131417103676110200L;
	private String msg;//返回的成功或者失败的信息
	private SurveyCallBackData data;
	/**
	 * Starts at -1, so a reply that never sets it keeps that value.
	 */
	private int ifsuccess = -1;
	
	public String getMsg() {
		return msg;
	}
	public SurveyCallBackData getData() {
		return data;
	}
	public int getIfsuccess() {
		return ifsuccess;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setData(SurveyCallBackData data) {
		this.data = data;
	}
	public void setIfsuccess(int ifsuccess) {
		this.ifsuccess = ifsuccess;
	}
	
	
	
}

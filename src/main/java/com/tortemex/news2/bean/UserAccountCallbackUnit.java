package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * The account server's answer: a code (1 done, other values refused), its message and, when there
 * is one, the account's data.
 */
public class UserAccountCallbackUnit implements Serializable {

	private static final long serialVersionUID = 2871609350118471552L;
	private int code;
	private String message;
	private UserData data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public UserData getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(UserData data) {
		this.data = data;
	}
}

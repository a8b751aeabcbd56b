/*
 * Pairs an int status, 0 until set, with a UserLoginInfo reference that stays null until
 * setUserinfo runs; neither setter checks its argument.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class UserLoginBean implements Serializable {

	private static final long serialVersionUID = 8462292904598824172L;
	private int status;
	private UserLoginInfo userinfo;

	public int getStatus() {
		return status;
	}

	public UserLoginInfo getUserinfo() {
		return userinfo;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUserinfo(UserLoginInfo userinfo) {
		this.userinfo = userinfo;
	}

}

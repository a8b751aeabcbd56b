/*
 * Carries account, phone number, password and captcha strings through pass-through accessors, all
 * null until set.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class UserAccountInfoUnit implements Serializable {

	private static final long serialVersionUID = 2971176113437010714L;
	private String phoneNum;
	/**
	 * No field is transient, so Java serialization writes every one of them as it stands, the
	 * password included.
	 */
	private String password;
	private String account;
	private String mmsCaptcha;

	public String getAccount() {
		return account;
	}

	public String getMmsCaptcha() {
		return mmsCaptcha;
	}

	public String getPassword() {
		return password;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setMmsCaptcha(String mmsCaptcha) {
		this.mmsCaptcha = mmsCaptcha;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

}

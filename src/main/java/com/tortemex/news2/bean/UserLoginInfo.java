/*
 * Holds the credit record returned by a successful login in one serializable field, read and
 * written through a getter and setter.
 */
package com.tortemex.news2.bean;

import com.tortemex.news2.usercenter.bean.CreditBean;

import java.io.Serializable;

/**
 * 登录成功的消息体
 * 
 */
public class UserLoginInfo implements Serializable {
	private CreditBean credit;

	private static final long serialVersionUID = 3682414055958404362L;

	public CreditBean getCredit() {
		return credit;
	}

	public void setCredit(CreditBean credit) {
		this.credit = credit;
	}

}

/*
 * Groups a UserAccountInfoUnit, a UserInfoBean and four strings for one device; the accessors drop
 * the m prefix, so getX reads mX and setSi writes mSi.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class UserDeviceInfo implements Serializable {

	private static final long serialVersionUID = 5919017604871814075L;
	/**
	 * Both nested objects start null, and when set they are written along with this object by Java
	 * serialization, since both types implement Serializable.
	 */
	private UserAccountInfoUnit mUserAccount;
	private UserInfoBean mUserInfo;
	/**
	 * The four strings start as "" rather than null.
	 */
	private String mX = "";
	private String mY = "";
	private String mMacAddress = "";
	private String mSi = "";

	public String getMacAddress() {
		return mMacAddress;
	}

	public String getSi() {
		return mSi;
	}

	public UserAccountInfoUnit getUserAccount() {
		return mUserAccount;
	}

	public UserInfoBean getUserInfo() {
		return mUserInfo;
	}

	public String getX() {
		return mX;
	}

	public String getY() {
		return mY;
	}

	public void setMacAddress(String macAddress) {
		this.mMacAddress = macAddress;
	}

	public void setSi(String si) {
		this.mSi = si;
	}

	public void setUserAccount(UserAccountInfoUnit userAccount) {
		this.mUserAccount = userAccount;
	}

	public void setUserInfo(UserInfoBean userInfo) {
		this.mUserInfo = userInfo;
	}

	public void setX(String x) {
		this.mX = x;
	}

	public void setY(String y) {
		this.mY = y;
	}
}

/*
 * Holds a user's profile and session fields, one boolean and seventeen strings, each set and read
 * through a pass-through accessor with no checks or conversion. Every field stays null, or false
 * for authcode, until its setter runs.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class UserData implements Serializable {

	private static final long serialVersionUID = -4072437706458153869L;
	/**
	 * authcode is the only non-String field, and its getter uses the is prefix, so bean
	 * introspection names the property authcode.
	 */
	private boolean authcode;
	private String gender;
	private String guid;
	private String image;
	/**
	 * imageStatus, mailStatus, mobileStatus and nicknameStatus are separate strings from image,
	 * mail, mobile and nickname; setting one of a pair never updates the other.
	 */
	private String imageStatus;
	private String mail;
	private String mailStatus;
	private String mobile;
	private String mobileStatus;
	private String nickname;
	private String nicknameStatus;
	private String questionStatus;
	private String res;
	/**
	 * token is an ordinary non-transient field, so Java serialization writes it along with the
	 * rest of the object.
	 */
	private String token;
	/**
	 * uname and username are two independent fields; no accessor copies one into the other or
	 * falls back from one to the other.
	 */
	private String uname;
	private String url;
	private String userStatus;
	private String username;

	public String getGender() {
		return gender;
	}

	public String getGuid() {
		return guid;
	}

	public String getImage() {
		return image;
	}

	public String getImageStatus() {
		return imageStatus;
	}

	public String getMail() {
		return mail;
	}

	public String getMailStatus() {
		return mailStatus;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMobileStatus() {
		return mobileStatus;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNicknameStatus() {
		return nicknameStatus;
	}

	public String getQuestionStatus() {
		return questionStatus;
	}

	public String getRes() {
		return res;
	}

	public String getToken() {
		return token;
	}

	public String getUname() {
		return uname;
	}

	public String getUrl() {
		return url;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public String getUsername() {
		return username;
	}

	public boolean isAuthcode() {
		return authcode;
	}

	public void setAuthcode(boolean authcode) {
		this.authcode = authcode;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImageStatus(String imageStatus) {
		this.imageStatus = imageStatus;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setMailStatus(String mailStatus) {
		this.mailStatus = mailStatus;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMobileStatus(String mobileStatus) {
		this.mobileStatus = mobileStatus;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNicknameStatus(String nicknameStatus) {
		this.nicknameStatus = nicknameStatus;
	}

	public void setQuestionStatus(String questionStatus) {
		this.questionStatus = questionStatus;
	}

	public void setRes(String res) {
		this.res = res;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}

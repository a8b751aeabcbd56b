/*
 * Holds five single-letter string fields, each null until set, read and written through getters
 * and setters that return and assign the field with no parsing or checks.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class UserInfoMSG implements Serializable {

	private static final long serialVersionUID = 4937183747786505514L;
	private String c;
	private String i;
	private String l;
	private String t;
	private String u;

	public String getC() {
		return c;
	}

	public String getI() {
		return i;
	}

	public String getL() {
		return l;
	}

	public String getT() {
		return t;
	}

	public String getU() {
		return u;
	}

	public void setC(String c) {
		this.c = c;
	}

	public void setI(String i) {
		this.i = i;
	}

	public void setL(String l) {
		this.l = l;
	}

	public void setT(String t) {
		this.t = t;
	}

	public void setU(String u) {
		this.u = u;
	}

}

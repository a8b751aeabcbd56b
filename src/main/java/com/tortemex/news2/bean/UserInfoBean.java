/*
 * Holds nine device and client strings behind pass-through accessors; all start as "" except os
 * and terminal, which start with preset non-empty values.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
	private static final long serialVersionUID = 2377795324643056518L;
	private String IMEI = "";
	private String statid = "";
	private String IMSI = "";
	private String SIM = "";
	/**
	 * These defaults stay until setOs or setTerminal runs, so an untouched bean still reports
	 * them.
	 */
	private String os = "14";
	private String device = "";
	private String lang = "";
	private String terminal = "02";
	private String commid = "";

	public String getCommid() {
		return commid;
	}

	public String getDevice() {
		return device;
	}

	/**
	 * Bean introspection keeps this property name as IMEI because its first two letters are
	 * capitals; IMSI and SIM behave the same way.
	 */
	public String getIMEI() {
		return IMEI;
	}

	public String getIMSI() {
		return IMSI;
	}

	public String getLang() {
		return lang;
	}

	public String getOs() {
		return os;
	}

	public String getSIM() {
		return SIM;
	}

	public String getStatid() {
		return statid;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setCommid(String commid) {
		this.commid = commid;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	/**
	 * The parameter is spelled iMEI, so it does not hide the field and the assignment needs no
	 * this; setIMSI and setSIM work the same way.
	 */
	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public void setIMSI(String iMSI) {
		IMSI = iMSI;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setSIM(String sIM) {
		SIM = sIM;
	}

	public void setStatid(String statid) {
		this.statid = statid;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

}

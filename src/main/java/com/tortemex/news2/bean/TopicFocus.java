/*
 * Holds one focus entry as plain fields filled through setters, with no checks on the way in, so
 * each field stays null until set. Every getter returns its field as stored, except getNum, which
 * turns the stored text into an int on each call.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicFocus implements Serializable {
	private static final long serialVersionUID = -5967201836051302135L;
	private String img;
	private String txt;
	private String num;
	private ArrayList<String> pv;
	private String url;
	private String opentype;
	private String adid;

	public String getAdid() {
		return adid;
	}

	public String getImg() {
		return img;
	}

	/**
	 * Parses the stored number; returns 0 if it is missing or not numeric.
	 */
	public int getNum() {
		// Integer.parseInt does not trim, so " 5" gives 0, while "+5" gives 5 and "3000000000"
		// overflows int and also gives 0.
		int result=0;
		try{
			result=Integer.parseInt(num);
		}catch (Exception e) {
		}
		return result;
	}

	public String getOpentype() {
		return opentype;
	}

	public ArrayList<String> getPv() {
		return pv;
	}

	public String getTxt() {
		return txt;
	}

	public String getUrl() {
		return url;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setOpentype(String opentype) {
		this.opentype = opentype;
	}

	public void setPv(ArrayList<String> pv) {
		this.pv = pv;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}

/*
 * Holds a menu entry's text, url, adid and pv list through pass-through getters and setters.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicMenu implements Serializable{
	
	private static final long serialVersionUID = 5966398984030236351L;
	/**
	 * txt and url start as empty strings, so their getters return "" rather than null until a
	 * setter stores null; adid and pv start null.
	 */
	private String txt = "";
	private String url = "";
	private String adid;
	private ArrayList<String> pv;
	
	
	public String getAdid() {
		return adid;
	}

	public ArrayList<String> getPv() {
		return pv;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setPv(ArrayList<String> pv) {
		this.pv = pv;
	}

	public String getTxt() {
		return txt;
	}
	public void setTxt(String txt) {
		this.txt = txt;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	

}

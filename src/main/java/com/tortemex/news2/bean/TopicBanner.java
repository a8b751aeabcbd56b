/*
 * Serializable banner entry holding an image, text and a URL, which default to "" so their getters
 * return "" rather than null until set. The adid and the pv string list have no initializer and
 * stay null until their setters run. There is no logic beyond getters and setters.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicBanner implements Serializable {

	private static final long serialVersionUID = -3187760907586776317L;
	private String img = "";
	private String adid;
	private String txt = "";
	private String url = "";
	private ArrayList<String> pv;

	public String getAdid() {
		return adid;
	}

	public String getImg() {
		return img;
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

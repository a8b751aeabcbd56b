/*
 * Serializable image attachment holding two source strings and a height and width kept as text.
 */
package com.tortemex.news2.photo_text_live.entity;

import java.io.Serializable;

public class ImgNew implements Serializable {

	private static final long serialVersionUID = -3112305947439538925L;
	private String src="";
	/**
	 * Height and width are strings that default to "0", so callers must parse them before using
	 * them as sizes.
	 */
	private String h="0";
	private String w="0";
	private String o_src="";
	public String getH() {
		return h;
	}
	public String getO_src() {
		return o_src;
	}
	public String getSrc() {
		return src;
	}
	public String getW() {
		return w;
	}
	public void setH(String h) {
		this.h = h;
	}
	public void setO_src(String o_src) {
		this.o_src = o_src;
	}
	public void setSrc(String src) {
		this.src = src;
	}
	public void setW(String w) {
		this.w = w;
	}

}

/*
 * Carries two score values as raw strings; unlike TopicFocus.getNum, nothing parses them, and both
 * are null until their setters run.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class TopicSportsScore implements Serializable {

	private static final long serialVersionUID = -5238098369317119985L;
	// home team score
	private String hs;
	// away team score
	private String as;

	public String getAs() {
		return as;
	}

	public String getHs() {
		return hs;
	}

	public void setAs(String as) {
		this.as = as;
	}

	public void setHs(String hs) {
		this.hs = hs;
	}

}

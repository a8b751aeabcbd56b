/*
 * Plain holder for tread and support counts, both 0 until set.
 */
package com.tortemex.news2.photo_text_live.entity;

public class TreadSupportBody {
	private int tread_n;
	private int support_n;

	public int getSupport_n() {
		return support_n;
	}

	public int getTread_n() {
		return tread_n;
	}

	public void setSupport_n(int support_n) {
		this.support_n = support_n;
	}

	public void setTread_n(int tread_n) {
		this.tread_n = tread_n;
	}
}

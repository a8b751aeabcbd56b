/*
 * Serializable reply carrying a numeric code, a message, and video and picture strings. The
 * strings stay null until set.
 */
package com.tortemex.news2.photo_text_live.entity;

import java.io.Serializable;

public class ReplayBean implements Serializable {

	private static final long serialVersionUID = 2613161139879506310L;
	/**
	 * Defaults to 0 when never set.
	 */
	private int code;
	private String vpic;
	private String mp4;
	private String msg;

	public int getCode() {
		return code;
	}

	public String getMp4() {
		return mp4;
	}

	public String getMsg() {
		return msg;
	}

	public String getVpic() {
		return vpic;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMp4(String mp4) {
		this.mp4 = mp4;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setVpic(String vpic) {
		this.vpic = vpic;
	}
}

/*
 * Serializable playable audio attachment holding a source URL, a duration string and a play state
 * that starts at IDEL.
 */
package com.tortemex.news2.photo_text_live.entity;

import java.io.Serializable;

import unnamed.Playable;

public class AudioNew implements Playable, Serializable {
	/**
	 * Play states stored in state. Nothing in this class changes state except setState.
	 */
	public static final int IDEL = 0;
	public static final int PLAYING = 1;
	public static final int PREPARE = 2;
	private static final long serialVersionUID = -8482213496561875428L;
	private int state = IDEL;
	private String src = "";
	private String duration = "";

	public String getDuration() {
		return duration;
	}

	@Override
	public String getPlayUrl() {
		return src;
	}

	public String getSrc() {
		return src;
	}

	public int getState() {
		return state;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setState(int state) {
		this.state = state;
	}
}

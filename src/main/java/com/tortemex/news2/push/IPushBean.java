/*
 * Serializable bean for a whole push notification: title, content and display settings as plain
 * values, plus an Extra holding the extension fields. Nothing here links or checks the values;
 * each setter just stores what it is given.
 */
package com.tortemex.news2.push;

import java.io.Serializable;

public class IPushBean implements Serializable {

	/**
	 * Fixed stream id; changing it makes instances serialized with the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 7767079061445515890L;
	private String content;
	private int delayPopup;
	/**
	 * Stays null until setExtra is called, so callers of getExtra must allow for null.
	 */
	private Extra extra;
	private int feedback;
	private int notifyType;
	private int styleId;
	private String title;

	public String getContent() {
		return content;
	}

	public int getDelayPopup() {
		return delayPopup;
	}

	public Extra getExtra() {
		return extra;
	}

	public int getFeedback() {
		return feedback;
	}

	public int getNotifyType() {
		return notifyType;
	}

	public int getStyleId() {
		return styleId;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDelayPopup(int delayPopup) {
		this.delayPopup = delayPopup;
	}

	public void setExtra(Extra extra) {
		this.extra = extra;
	}

	public void setFeedback(int feedback) {
		this.feedback = feedback;
	}

	public void setNotifyType(int notifyType) {
		this.notifyType = notifyType;
	}

	public void setStyleId(int styleId) {
		this.styleId = styleId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

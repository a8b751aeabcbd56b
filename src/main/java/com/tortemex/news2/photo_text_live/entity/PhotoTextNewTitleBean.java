/*
 * Serializable wrapper pairing a header string, a PhotoTextNewTitleContent and a
 * PhotoAndTextLiveStatus. All three are null until set.
 */
package com.tortemex.news2.photo_text_live.entity;

import com.tortemex.news2.bean.PhotoAndTextLiveStatus;

import java.io.Serializable;

public class PhotoTextNewTitleBean implements Serializable {

	private static final long serialVersionUID = 6618373660428457269L;

	private String header;
	private PhotoTextNewTitleContent content;
	private PhotoAndTextLiveStatus status;

	public PhotoTextNewTitleContent getContent() {
		return content;
	}

	public String getHeader() {
		return header;
	}

	public PhotoAndTextLiveStatus getStatus() {
		return status;
	}

	public void setContent(PhotoTextNewTitleContent content) {
		this.content = content;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setStatus(PhotoAndTextLiveStatus status) {
		this.status = status;
	}

}

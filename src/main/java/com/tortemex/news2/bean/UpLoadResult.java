/*
 * Holds the url, err and filesize strings of an upload result, all null until set; filesize stays
 * text, so callers parse it themselves if they need a number.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class UpLoadResult implements Serializable {

	private static final long serialVersionUID = -3653801657466058433L;
	private String url;
	private String err;
	private String filesize;

	public String getErr() {
		return err;
	}

	public String getFilesize() {
		return filesize;
	}

	public String getUrl() {
		return url;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}

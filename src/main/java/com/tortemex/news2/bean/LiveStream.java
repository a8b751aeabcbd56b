/*
 * Mutable serializable holder for one live stream entry: a title, a duration, a thumbnail with its
 * size, and separate strings for Android and iOS. It does no checks or conversion, and every field
 * stays null until its setter runs, so callers must handle missing values themselves.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class LiveStream implements Serializable {
	/**
	 * A fixed serial version keeps saved or passed instances readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -7564058966713832348L;
	private String android;
	private String duration;
	private String ios;
	private String thumbnail;
	private ThumbnailSize thumbnailSize;
	private String title;

	public LiveStream() {}
	
	public String getAndroid() {
		return android;
	}

	public String getDuration() {
		return duration;
	}

	public String getIos() {
		return ios;
	}

	public String getThumbnail() {
		return thumbnail;
	}
	
	public ThumbnailSize getThumbnailSize() {
		return thumbnailSize;
	}
	
	public String getTitle() {
		return title;
	}

	public void setAndroid(String android) {
		this.android = android;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setIos(String ios) {
		this.ios = ios;
	}
	
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	
	public void setThumbnailSize(ThumbnailSize thumbnailSize) {
		this.thumbnailSize = thumbnailSize;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
}

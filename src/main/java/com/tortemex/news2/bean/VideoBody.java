/*
 * Describes one video entry: title, guid, a duration kept as text, a thumbnail URL with its
 * ThumbnailSize, and a VideoElement that holds the playable sources. Fields are plain values with
 * accessors and no derived logic.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class VideoBody implements Serializable {

	private static final long serialVersionUID = 9184825152568143361L;
	/**
	 * Kept as a String, so any parsing into a number or clock format has to happen wherever it is
	 * read.
	 */
	private String duration;
	private String guid;
	private String thumbnail;
	private ThumbnailSize thumbnailSize;
	private String title;
	private VideoElement video;

	public String getDuration() {
		return duration;
	}

	public String getGuid() {
		return guid;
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

	public VideoElement getVideo() {
		return video;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setGuid(String guid) {
		this.guid = guid;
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

	public void setVideo(VideoElement video) {
		this.video = video;
	}

}

/*
 * Describes a video column with channel, host, description, dates, images and a search path.
 * Getters for channel, description, firstDate, host and title turn null or empty into an empty
 * string, while the remaining getters return stored values unchanged, possibly null.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class VideoColumnUnit implements Serializable {

	private static final long serialVersionUID = -1215238456687526538L;
	private String channel;
	private String columnId;
	private String description;
	private String firstDate;
	private String host;
	private String pid;
	private String poster;
	/**
	 * Unlike firstDate, replayDate has no empty-string fallback in its getter.
	 */
	private String replayDate;
	private String searchPath;
	private String stills;
	private String title;
	private String verticalImage;
	private String verticalStills;

	/**
	 * Static accessor that exposes the serialization constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Null and "" both come back as "", so this result is never null.
	 */
	public String getChannel() {
		return TextUtils.isEmpty(channel) ? "" : channel;
	}

	public String getColumnId() {
		return columnId;
	}

	public String getDescription() {
		return TextUtils.isEmpty(description) ? "" : description;
	}

	public String getFirstDate() {
		return TextUtils.isEmpty(firstDate) ? "" : firstDate;
	}

	public String getHost() {
		return TextUtils.isEmpty(host) ? "" : host;
	}

	/**
	 * Unlike the guarded getters, this and the other unguarded getters may return null.
	 */
	public String getPid() {
		return pid;
	}

	public String getPoster() {
		return poster;
	}

	public String getReplayDate() {
		return replayDate;
	}

	public String getSearchPath() {
		return searchPath;
	}

	public String getStills() {
		return stills;
	}

	public String getTitle() {
		return TextUtils.isEmpty(title) ? "" : title;
	}

	public String getVerticalImage() {
		return verticalImage;
	}

	public String getVerticalStills() {
		return verticalStills;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFirstDate(String firstDate) {
		this.firstDate = firstDate;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public void setReplayDate(String replayDate) {
		this.replayDate = replayDate;
	}

	public void setSearchPath(String searchPath) {
		this.searchPath = searchPath;
	}

	public void setStills(String stills) {
		this.stills = stills;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVerticalImage(String verticalImage) {
		this.verticalImage = verticalImage;
	}

	public void setVerticalStills(String verticalStills) {
		this.verticalStills = verticalStills;
	}
}

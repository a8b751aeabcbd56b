/*
 * Represents one episode of a video column for an image-loading list. The title comes from an
 * eight-digit edition string when valid, the poster from the files list, and the title color from
 * whether ReadRecordStore marks the guid as read.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.ImageLoadable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import unnamed.ReadRecordStore;

public class VideoColumnItem implements ImageLoadable, Serializable {

	private static final long serialVersionUID = -994508210624697083L;
	private String columnName;
	private int duration;
	private ArrayList<VideoFile> files;
	private String guid;
	private String name;
	private String seTitle;
	private String seVersion;

	/**
	 * The whole string must be exactly eight digits; the isEmpty check keeps null away from the
	 * matcher.
	 */
	private boolean isValid(String seVersion) {
		return !TextUtils.isEmpty(seVersion) && Pattern.matches("\\d{8}", seVersion);
	}

	public String getColumnName() {
		return columnName;
	}

	public int getDuration() {
		return duration;
	}

	public ArrayList<VideoFile> getFiles() {
		return files;
	}

	public String getGuid() {
		return guid;
	}

	/**
	 * Returns the URL of the first non-null file with useType "140" and a non-empty URL, or an
	 * empty string when none matches or files is null.
	 */
	public String getImage() {
		String poster = "";
		if (null != this.files) {
			for (VideoFile file : this.files) {
				if (null != file && "140".equals(file.getUseType()) && !TextUtils.isEmpty(file.getMediaUrl())) {
					poster = file.getMediaUrl();
					break;
				}
			}
		}
		return poster;
	}

	public String getName() {
		return name;
	}

	public int[] getResIds() {
		return null;
	}

	public String getSeTitle() {
		return seTitle;
	}

	public String getSeVersion() {
		return seVersion;
	}

	public String getThumbnailUrl(int type) {
		return null;
	}

	/**
	 * A valid seVersion replaces name: "20150312" with seTitle "Live" gives "2015-03-12 Live".
	 */
	public String getTitle() {
		String title = this.name;
		if (isValid(seVersion)) {
			title = seVersion.substring(0, 4) + "-" + seVersion.substring(4, 6) + "-" + seVersion.substring(6) + " "
					+ seTitle;
		}
		return title;
	}

	/**
	 * Chooses the first color for read guids and the second otherwise.
	 */
	public int getTitleColor() {
		return ReadRecordStore.isRead(this.guid) ? 0xFF8492A7 : 0xFF004276;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setFiles(ArrayList<VideoFile> files) {
		this.files = files;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSeTitle(String seTitle) {
		this.seTitle = seTitle;
	}

	public void setSeVersion(String seVersion) {
		this.seVersion = seVersion;
	}

}

/*
 * Describes one media file of a video item: its URL, size, program and item ids, split fields and
 * a use-type code with display name. VideoColumnItem.getImage compares useType against a fixed
 * code to pick the poster file from a list of these.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class VideoFile implements Serializable {
	private static final long serialVersionUID = -4752959230680008321L;
	private int filesize;
	/**
	 * isSplite and spliteNo are kept as strings; this class never parses them.
	 */
	private String isSplite;
	private String itemId;
	private String mediaUrl;
	private String programId;
	private String spliteNo;
	/**
	 * Compared as text by VideoColumnItem, so the value must match exactly, with no numeric
	 * conversion.
	 */
	private String useType;
	private String useTypeName;

	public int getFilesize() {
		return filesize;
	}

	public String getIsSplite() {
		return isSplite;
	}

	public String getItemId() {
		return itemId;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public String getProgramId() {
		return programId;
	}

	public String getSpliteNo() {
		return spliteNo;
	}

	public String getUseType() {
		return useType;
	}

	public String getUseTypeName() {
		return useTypeName;
	}

	public void setFilesize(int filesize) {
		this.filesize = filesize;
	}

	public void setIsSplite(String isSplite) {
		this.isSplite = isSplite;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public void setSpliteNo(String spliteNo) {
		this.spliteNo = spliteNo;
	}

	public void setUseType(String useType) {
		this.useType = useType;
	}

	public void setUseTypeName(String useTypeName) {
		this.useTypeName = useTypeName;
	}

}

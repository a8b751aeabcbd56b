/*
 * Mutable record for one file upload job: the local path, the file id and URLs, the callback and
 * rid strings, a retry count and an uploaded flag. Unlike the other beans here it is not
 * Serializable, so it is kept only in memory.
 */
package com.tortemex.news2.photo_text_live.entity;

public class PhotoTextUploadTaskBean {
	private String fileId;
	private String fileUrl;
	private String filePath;
	private String callback;
	private String rid;
	private String picUrl;
	/**
	 * Starts at 0 and changes only through setRetryCount. Nothing here caps it.
	 */
	private int retryCount;
	/**
	 * Starts false and is set only through setUploaded. The string fields start as null.
	 */
	private boolean uploaded = false;

	public String getCallback() {
		return callback;
	}

	public String getFileId() {
		return fileId;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public String getRid() {
		return rid;
	}

	public boolean isUploaded() {
		return uploaded;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}
}

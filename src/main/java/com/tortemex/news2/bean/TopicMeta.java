/*
 * Stores metadata strings and one long through pass-through accessors, with no parsing or
 * validation.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class TopicMeta implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Every String field starts as "", so its getter returns non-null until a setter passes null;
	 * expireTime starts at 0.
	 */
	private String type = "";
	private String id = "";
	/**
	 * expireTime is a long while updateTime is kept as text, and nothing here converts one into
	 * the other.
	 */
	private long expireTime ;
	private String documentId = "";
	private String catagory = "";
	private String updateTime = "";

	public String getCatagory() {
		return catagory;
	}

	public String getDocumentId() {
		return documentId;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setCatagory(String catagory) {
		this.catagory = catagory;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}

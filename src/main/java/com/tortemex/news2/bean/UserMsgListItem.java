/*
 * Describes a single user message inside UserMsgListData's list: its creation time, two string
 * identifiers, a numeric status and type, and a payload of type UserMsgItemData. All fields are
 * plain values set and read through accessors, with no checks or derived values.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class UserMsgListItem implements Serializable {

	private static final long serialVersionUID = 5051809684744459681L;
	private long createTime;
	private UserMsgItemData data;
	private String fid;
	private String guid;
	/**
	 * Status and type are raw integers; nothing in this class limits their range.
	 */
	private int status;
	private int type;

	public long getCreateTime() {
		return this.createTime;
	}

	public UserMsgItemData getData() {
		return this.data;
	}

	public String getFid() {
		return this.fid;
	}

	public String getGuid() {
		return this.guid;
	}

	public int getStatus() {
		return this.status;
	}

	public int getType() {
		return this.type;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setData(UserMsgItemData data) {
		this.data = data;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

}

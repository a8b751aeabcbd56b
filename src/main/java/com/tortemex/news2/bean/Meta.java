/*
 * Serializable identity record for a content unit, made of id, type, document id and expiry time
 * as strings, plus a page size. Two records count as equal when the four strings match, so
 * pageSize never affects equals or hashCode.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Meta implements Serializable {
	private static final long serialVersionUID = -602556175249919321L;
	/**
	 * The strings start empty rather than null because equals and hashCode call methods on each of
	 * them directly.
	 */
	private String id = "";
	private String type = "";
	private String documentId = "";
	private String expiredTime = "";
	private int pageSize = 0;

	@Override
	public boolean equals(Object object) {
		if (object != null && object instanceof Meta) {
			Meta meta = (Meta) object;
			return meta.id.equals(this.id)
					&& meta.type.equals(this.type)
					&& meta.documentId.equals(this.documentId)
					&& meta.expiredTime.equals(this.expiredTime);
		}
		return false;
	}

	public String getDocumentId() {
		return documentId;
	}

	public String getExpiredTime() {
		return expiredTime;
	}

	public String getId() {
		return id;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getType() {
		return type;
	}

	@Override
	public int hashCode() {
		// Uses the same four fields as equals, so equal records always produce equal hash codes.
		return this.id.hashCode() << this.type.hashCode() + 1 << this.documentId
				.hashCode() + 2 << this.expiredTime.hashCode() + 3;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	public void setExpiredTime(String expiredTime) {
		this.expiredTime = expiredTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setType(String type) {
		this.type = type;
	}

}

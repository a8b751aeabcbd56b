package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a slide set's tail page: another slide set (links) or an ad (documentId holds
 * "type://url").
 */
public class RecommendItem implements Serializable {

	private static final long serialVersionUID = -8183536430302339015L;

	private String title;
	private String thumbnail;
	private String type;
	private String links;
	private String documentId;
	private String adId;
	private ArrayList<String> pvurls;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLinks() {
		return links;
	}

	public String getDocumentId() {
		return documentId;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public ArrayList<String> getPvurls() {
		return pvurls;
	}

	public void setPvurls(ArrayList<String> pvurls) {
		this.pvurls = pvurls;
	}

	/**
	 * Two entries are the same when they name the same document (an ad's "type://url").
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof RecommendItem)) {
			return false;
		}
		String other = ((RecommendItem) o).documentId;
		return documentId == null ? other == null : documentId.equals(other);
	}

	@Override
	public int hashCode() {
		return documentId == null ? 0 : documentId.hashCode();
	}
}

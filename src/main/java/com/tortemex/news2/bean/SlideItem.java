package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One photo: a page of a slide set (image, caption, the set's document and share address) or an
 * entry of the photo channel list (thumbnail, source, time, comments and the link it opens).
 */
public class SlideItem implements Serializable {

	private static final long serialVersionUID = 6046426744133470254L;

	private String title;
	private String description;
	private String image;
	private String thumbnail;
	private String source;
	private String updateTime;
	private String commentsall;
	private String documentId;
	private String shareurl;
	private String commentsUrl;
	private ArrayList<Extension> links;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImage() {
		return image;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getSource() {
		return source;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getCommentsall() {
		return commentsall;
	}

	public String getDocumentId() {
		return documentId;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	public String getCommentsUrl() {
		return commentsUrl;
	}

	public void setCommentsUrl(String commentsUrl) {
		this.commentsUrl = commentsUrl;
	}

	public ArrayList<Extension> getLinks() {
		return links;
	}
}
